// Stand-in for Minecraft 1.21.11's DataComponentTypes (the game cannot be had here), written from the mod's
// calls.
package net.minecraft;

public final class class_9334 {
    /** The item's name. */
    public static final class_9331<class_2561> field_50239 = new class_9331<>();
    /** The lines under the name. */
    public static final class_9331<class_9290> field_49632 = new class_9331<>();

    private class_9334() {
    }
}
