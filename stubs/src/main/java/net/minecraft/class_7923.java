// Stand-in for Minecraft 1.21.11's Registries (the game cannot be had here), written from the mod's calls.
package net.minecraft;

import java.lang.invoke.MethodHandles;

public final class class_7923 {
    public static final class_7922<class_1792> field_41178 = new class_7922<>(new class_2960("minecraft", "air"));

    static {
        // The items register themselves as class_1802 loads, so the registry is never seen empty.
        try {
            MethodHandles.lookup().ensureInitialized(class_1802.class);
        } catch (IllegalAccessException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private class_7923() {
    }
}
