// Stand-in for Minecraft 1.21.11's ServerPlayerEntity (the game cannot be had here), written from the mod's
// calls and the console's. What a player's client would show is printed to the server's console.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.OptionalInt;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    private final MinecraftServer server;
    private final GameProfile profile;
    private final class_1661 inventory = new class_1661();
    private int permissionLevel;
    private int lastSyncId;
    private class_1703 screenHandler;

    public class_3222(MinecraftServer server, GameProfile profile) {
        this.server = server;
        this.profile = profile;
    }

    /** Chat, or the action bar when overlay is true. */
    public void method_7353(class_2561 message, boolean overlay) {
        say((overlay ? ", action bar] " : "] ") + message.getString());
    }

    private void say(String text) {
        server.print("[" + profile.name() + text);
    }

    public class_3218 method_51469() {
        return server.method_3847(class_1937.field_25179);
    }

    public UUID method_5667() {
        return profile.id();
    }

    /** The console never picks another hotbar slot, so the main hand stays the first one. */
    public class_1799 method_6047() {
        return inventory.method_5438(0);
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public void method_7328(class_1799 stack, boolean retainOwnership) {
        // This only prints, and the stack goes nowhere; Minecraft would spawn it as an item entity
        // in the world.
        say("] dropped " + stack.method_7947() + " " + class_7923.field_41178.method_10221(stack.method_7909()));
    }

    public GameProfile method_7334() {
        return profile;
    }

    /** Closes the open menu; what is on its cursor goes back to the inventory, or is dropped. */
    public void method_7346() {
        if (screenHandler == null) return;
        class_1799 cursor = screenHandler.getCursorStack();
        screenHandler = null;
        say("] menu closed");
        if (!cursor.method_7960() && !inventory.method_7394(cursor)) method_7328(cursor, false);
    }

    /** Closes the open menu, then opens the factory's and shows its title, rows and filled slots. */
    public OptionalInt method_17355(class_3908 factory) {
        method_7346();
        // The id grows without bound here; Minecraft wraps it to 1 to 100.
        class_1703 handler = factory.createMenu(++lastSyncId, inventory, this);
        if (handler == null) return OptionalInt.empty();
        screenHandler = handler;
        if (handler instanceof class_1707 chest) {
            say("] menu \"" + factory.method_5476().getString() + "\" opened, " + chest.getType().rows() + " rows");
            class_1263 top = chest.method_7629();
            for (int slot = 0; slot < top.method_5439(); slot++) {
                class_1799 stack = top.method_5438(slot);
                if (!stack.method_7960()) say("]   " + slot + ": " + describe(stack));
            }
        }
        return OptionalInt.of(handler.syncId);
    }

    private static String describe(class_1799 stack) {
        StringBuilder text = new StringBuilder(class_7923.field_41178.method_10221(stack.method_7909()).toString());
        class_2561 name = stack.get(class_9334.field_50239);
        if (name != null) text.append(" \"").append(name.getString()).append('"');
        class_9290 lore = stack.get(class_9334.field_49632);
        if (lore != null) for (class_2561 line : lore.lines()) text.append(" | ").append(line.getString());
        return text.toString();
    }

    public class_12096 method_75004() {
        return new class_12096(permissionLevel);
    }

    public void setPermissionLevel(int level) {
        permissionLevel = level;
    }

    /** The open menu, or null. */
    public class_1703 getScreenHandler() {
        return screenHandler;
    }

    public class_2168 getCommandSource() {
        return new class_2168(this, server, permissionLevel);
    }
}
