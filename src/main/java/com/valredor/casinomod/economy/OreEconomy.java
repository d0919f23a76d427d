package com.valredor.casinomod.economy;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Static price tables for the two-way trading.
 *
 * - {@link #sellPrice(class_1792)}  -- what the player receives when selling
 * - {@link #buyPrice(class_1792)}   -- what the player pays when buying
 *
 * Items not present in BUY_PRICES are not purchasable.
 */
public final class OreEconomy {

    /* ---------- selling prices ---------- */
    public static final Map<class_1792, Long> SELL_PRICES = new LinkedHashMap<>();

    /* ---------- buying prices -----------
     * Sell price is always lower than buy.
     */
    public static final Map<class_1792, Long> BUY_PRICES = new LinkedHashMap<>();

    static {
        // (item, sell, buy)
        put(class_1802.field_8713, 5L, 8L);
        put(class_1802.field_33401, 8L, 14L);
        put(class_1802.field_27022, 12L, 20L);
        put(class_1802.field_33400, 15L, 25L);
        put(class_1802.field_8620, 25L, 40L);
        put(class_1802.field_8725, 10L, 18L);
        put(class_1802.field_8759, 12L, 22L);
        // Nothing checks that an item is put only once; a second put for the same item overwrites
        // both prices and keeps its first insertion position.
        put(class_1802.field_8155, 14L, 24L);
        put(class_1802.field_33402, 40L, 65L);
        put(class_1802.field_8695, 60L, 95L);
        put(class_1802.field_27063, 30L, 50L);
        put(class_1802.field_8477, 250L, 400L);
        put(class_1802.field_8687, 200L, 340L);
        put(class_1802.field_22019, 900L, 1500L);
        put(class_1802.field_22021, 600L, 950L);
        put(class_1802.field_22020, 2800L, 4500L);
    }

    /**
     * Writes both maps together so an item is sellable exactly when it is buyable; the maps are
     * public and mutable, so later direct writes can break that pairing.
     */
    private static void put(class_1792 item, long sell, long buy) {
        SELL_PRICES.put(item, sell);
        BUY_PRICES.put(item, buy);
    }

    public static long sellPrice(class_1792 item) {
        // Unknown items sell for 0 rather than failing, so callers must treat 0 as "not sellable".
        return SELL_PRICES.getOrDefault(item, 0L);
    }

    public static long buyPrice(class_1792 item) {
        // The -1 sentinel is distinct from any real price here, since every buy price in the table
        // is positive.
        return BUY_PRICES.getOrDefault(item, -1L);  // -1 = not buyable
    }

    /** Parse "minecraft:diamond" or "diamond" into an item + return the item if it's buyable. */
    public static class_1792 lookupBuyable(String id) {
        // An id without a namespace is prefixed with "minecraft:", so "diamond" and
        // "minecraft:diamond" resolve to the same identifier.
        class_2960 ident = id.contains(":")
                ? class_2960.method_12829(id) : class_2960.method_12829("minecraft:" + id);
        // Malformed ids parse to null here, so lookup ends quietly instead of throwing.
        if (ident == null) return null;
        class_1792 item = class_7923.field_41178.method_63535(ident);
        // The air item is rejected explicitly, in addition to null, before the price check.
        if (item == null || item == class_1802.field_8162) return null;
        if (!BUY_PRICES.containsKey(item)) return null;
        return item;
    }

    private OreEconomy() {}
}
