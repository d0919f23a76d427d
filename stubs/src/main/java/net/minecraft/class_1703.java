// Stand-in for Minecraft 1.21.11's ScreenHandler (the game cannot be had here), written from the mod's calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** An open menu: its slots, each a place in an inventory, and the stack on the cursor. */
public abstract class class_1703 {
    public final int syncId;
    private final List<Map.Entry<class_1263, Integer>> slots = new ArrayList<>();
    private class_1799 cursor = class_1799.field_8037;

    protected class_1703(int syncId) {
        this.syncId = syncId;
    }

    protected void addSlot(class_1263 inventory, int index) {
        slots.add(Map.entry(inventory, index));
    }

    /** A plain click swaps the stack in the slot with the one on the cursor. */
    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
        if (slotIndex < 0 || slotIndex >= slots.size() || actionType != class_1713.field_7790) return;
        Map.Entry<class_1263, Integer> slot = slots.get(slotIndex);
        class_1799 inSlot = slot.getKey().method_5438(slot.getValue());
        slot.getKey().method_5447(slot.getValue(), cursor);
        cursor = inSlot;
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
