// Stand-in for Minecraft 1.21.11's GenericContainerScreenHandler (the game cannot be had here), written
// from the mod's calls.
package net.minecraft;

/**
 * A chest menu: its rows of the top inventory, then the player's 36 slots (the 27 of the main
 * inventory, then the hotbar), as the game orders them.
 */
public abstract class class_1707 extends class_1703 {
    private final class_3917<?> type;
    private final class_1263 inventory;

    public class_1707(class_3917<?> type, int syncId, class_1661 playerInventory, class_1263 inventory, int rows) {
        super(syncId);
        this.type = type;
        this.inventory = inventory;
        for (int slot = 0; slot < rows * 9; slot++) addSlot(inventory, slot);
        for (int slot = 0; slot < 36; slot++) addSlot(playerInventory, (slot + 9) % 36);
    }

    public class_3917<?> getType() {
        return type;
    }

    public class_1263 method_7629() {
        return inventory;
    }
}
