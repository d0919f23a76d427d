// Stand-in for Minecraft 1.21.11's PlayerInventory (the game cannot be had here), written from the mod's
// calls.
package net.minecraft;

/** A player's 36 slots; slot 0, the first of the hotbar, is the selected one and so the main hand. */
public final class class_1661 extends class_1277 {
    public class_1661() {
        super(36);
    }

    /**
     * Fills stacks of the same item up to 64, then empty slots, taking what it placed out of the
     * given stack; false when not all of it fitted.
     */
    public boolean method_7394(class_1799 stack) {
        for (int slot = 0; slot < method_5439() && !stack.method_7960(); slot++) {
            class_1799 held = method_5438(slot);
            // Matches on item only; the game also needs equal components to stack.
            if (!held.method_7960() && held.method_7909() == stack.method_7909()) moveInto(held, stack);
        }
        for (int slot = 0; slot < method_5439() && !stack.method_7960(); slot++) {
            if (method_5438(slot).method_7960()) {
                method_5447(slot, new class_1799(stack.method_7909(), 0));
                moveInto(method_5438(slot), stack);
            }
        }
        return stack.method_7960();
    }

    static void moveInto(class_1799 target, class_1799 source) {
        int moved = Math.min(source.method_7947(), target.method_7914() - target.method_7947());
        target.method_7939(target.method_7947() + moved);
        source.method_7939(source.method_7947() - moved);
    }
}
