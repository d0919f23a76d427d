// Stand-in for Minecraft 1.21.11's PlayerManager (the game cannot be had here), written from the mod's calls
// and the console's.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

/** The players on the server, in the order they joined. */
public final class class_3324 {
    private final MinecraftServer server;
    private final Map<String, class_3222> players = new LinkedHashMap<>();

    public class_3324(MinecraftServer server) {
        this.server = server;
    }

    public void method_43514(class_2561 message, boolean overlay) {
        for (class_3222 player : players.values()) player.method_7353(message, overlay);
    }

    public List<class_3222> getPlayerList() {
        // A copy here; Minecraft returns its own live list.
        return new ArrayList<>(players.values());
    }

    /** The player of that name, who joins now if not yet on, with the offline-mode UUID of the name. */
    public class_3222 getOrJoin(String name) {
        return players.computeIfAbsent(name, n -> {
            UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + n).getBytes(StandardCharsets.UTF_8));
            server.print("[server] " + n + " joined the game");
            return new class_3222(server, new GameProfile(id, n));
        });
    }
}
