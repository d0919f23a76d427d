// Stand-in for Minecraft 1.21.11's ScreenHandler (the game cannot be had here), written from the mod's calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** An open menu: its slots, each a place in an inventory, and the stack on the cursor. */
public abstract class class_1703 {
    public final int syncId;
    private final List<class_1735> slots = new ArrayList<>();
    private class_1799 cursor = class_1799.field_8037;

    protected class_1703(int syncId) {
        this.syncId = syncId;
    }

    protected void addSlot(class_1263 inventory, int index) {
        slots.add(new class_1735(inventory, index));
    }

    /**
     * A plain click swaps the stack in the slot with the one on the cursor; a double-click on an
     * empty slot gathers stacks of the cursor's item into it, up to a full stack, from the slots that
     * method_7613 allows.
     */
    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
        if (slotIndex < 0 || slotIndex >= slots.size()) return;
        class_1735 slot = slots.get(slotIndex);
        class_1799 inSlot = slot.getStack();
        // A plain click always swaps here; the game merges a cursor stack into a slot of the same
        // item.
        if (actionType == class_1713.field_7790) {
            slot.setStack(cursor);
            cursor = inSlot;
        } else if (actionType == class_1713.field_7793 && !cursor.method_7960() && inSlot.method_7960()) {
            for (class_1735 from : slots) {
                class_1799 stack = from.getStack();
                if (!stack.method_7960() && stack.method_7909() == cursor.method_7909() && method_7613(cursor, from)) class_1661.moveInto(cursor, stack);
            }
        }
    }

    /** Whether a double-click may take items out of the slot; every slot by default. */
    public boolean method_7613(class_1799 stack, class_1735 slot) {
        return true;
    }

    public abstract class_1799 method_7601(class_1657 player, int slot);

    public void method_34254(class_1799 stack) {
        cursor = stack;
    }

    public class_1799 getCursorStack() {
        return cursor;
    }

    /** Would send the changed slots to the player's client; the console has no client to update. */
    public void method_7623() {
    }
}
