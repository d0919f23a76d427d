// Stand-in for Minecraft 1.21.11's SlotActionType (the game cannot be had here).
package net.minecraft;

/**
 * Only three of the game's click kinds exist here.
 */
public enum class_1713 {
    /** A plain click. */
    field_7790,
    /** A shift-click. */
    field_7794,
    /** A double-click, which gathers stacks of the item on the cursor. */
    field_7793
}
