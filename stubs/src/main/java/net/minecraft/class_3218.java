// Stand-in for Minecraft 1.21.11's ServerWorld (the game cannot be had here), written from the mod's calls.
package net.minecraft;

import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;

/** A world of the server, with its saved data in its data folder. */
public class class_3218 extends class_1937 {
    private final class_26 persistentStateManager;

    public class_3218(MinecraftServer server, Path dataDirectory) {
        super(server);
        this.persistentStateManager = new class_26(dataDirectory);
    }

    public class_26 method_17983() {
        return persistentStateManager;
    }
}
