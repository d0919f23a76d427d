// Stand-in for Minecraft 1.21.11's PersistentState (the game cannot be had here): data a world keeps.
package net.minecraft;

public abstract class class_18 {
    /** Changed since it was last written; the state manager writes it back on save. */
    boolean dirty;

    public void method_80() {
        dirty = true;
    }
}
