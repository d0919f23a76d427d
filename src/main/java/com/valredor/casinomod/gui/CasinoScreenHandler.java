package com.valredor.casinomod.gui;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1707;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.class_3917;

/**
 * Generic server-side chest menu whose top-slot clicks are routed to a CasinoMenuHandler.
 *
 * Click handling is done by overriding the slot click method so that clicks in the
 * top inventory never move items and instead fire the handler.
 */
public class CasinoScreenHandler extends class_1707 {

    /**
     * Receives the raw top-inventory slot index; the implementation decides what each index means.
     */
    public interface CasinoMenuHandler {
        void onClick(class_3222 player, int slot);
    }

    private final CasinoMenuHandler handler;

    public CasinoScreenHandler(int syncId, class_1661 playerInventory,
                                class_1263 inventory, int rows, CasinoMenuHandler handler) {
        // rows must match the inventory size: for example 3 rows need 27 slots, or the chest
        // layout and the slots will not line up.
        super(typeFor(rows), syncId, playerInventory, inventory, rows);
        this.handler = handler;
    }

    /** Convenience factory: builds a backing inventory for `rows` rows. */
    public static CasinoScreenHandler create(int syncId, class_1661 playerInventory,
                                              int rows, CasinoMenuHandler handler) {
        // Example: 6 rows give 54 slots; this inventory starts empty, so the caller must fill it.
        class_1277 inv = new class_1277(rows * 9);
        return new CasinoScreenHandler(syncId, playerInventory, inv, rows, handler);
    }

    /**
     * Any value outside 1-5, including 0 or negative values, falls back to the six-row type.
     */
    private static class_3917<class_1707> typeFor(int rows) {
        return switch (rows) {
            case 1 -> class_3917.field_18664;
            case 2 -> class_3917.field_18665;
            case 3 -> class_3917.field_17326;
            case 4 -> class_3917.field_18666;
            case 5 -> class_3917.field_18667;
            default -> class_3917.field_17327;
        };
    }

    @Override
    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
        // Only server-side players are handled; on the client, clicks are ignored here.
        if (!(player instanceof class_3222 sp)) return;

        // Indices from 0 up to topSize refer to the menu's own slots; higher ones are player
        // inventory slots, and negative values are outside clicks.
        int topSize = method_7629().method_5439();
        if (slotIndex >= 0 && slotIndex < topSize) {
            // Top inventory slot. Fire the handler and cancel the underlying interaction so
            // nothing gets moved. We never pass these to super, which is what would try to
            // shift-click items into the player inventory or pick up the item under the cursor.
            if (handler != null) handler.onClick(sp, slotIndex);
            // Clear any pickup state so the client and server agree nothing is held.
            method_34254(class_1799.field_8037);
            // Sends the full menu state back so the client reverts any change it predicted for the
            // click.
            method_7623();
            return;
        }

        // Click in the player inventory. Allow normal behavior, but block shift-click so
        // players can't shovel items into the menu's top slots.
        if (actionType == class_1713.field_7794) return;

        // Only ordinary clicks inside the player's own inventory reach the default handling.
        super.method_7593(slotIndex, button, actionType, player);
    }

    /**
     * This is a second guard: even if a quick move is reached another way, it always returns
     * empty, so no items move.
     */
    @Override
    public class_1799 method_7601(class_1657 player, int slot) {
        // Prevent any item from moving via shift-click.
        return class_1799.field_8037;
    }

    /** A double-click in the player inventory gathers matching items from the player's slots only. */
    @Override
    public boolean method_7613(class_1799 stack, class_1735 slot) {
        return slot.field_7871 != method_7629();
    }
}
