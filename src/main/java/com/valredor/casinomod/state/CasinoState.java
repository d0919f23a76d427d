/*
 * Keeps a coin balance for each player UUID plus one shared jackpot, and persists them through
 * CODEC, which saves the balance map as a list of id/amount entries. Every method that changes
 * state calls method_80 afterwards. get fetches the instance from the overworld's method_17983
 * storage using TYPE, and falls back to a fresh state when there is no overworld.
 */
package com.valredor.casinomod.state;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_10741;
import net.minecraft.class_18;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_4844;
import net.minecraft.server.MinecraftServer;

public class CasinoState extends class_18 {

    private static final String STATE_ID = "casinomod_data";
    private static final long DEFAULT_JACKPOT = 5_000L;

    public final Map<UUID, Long> balances;
    public long jackpot;

    public CasinoState() {
        this(new HashMap<>(), DEFAULT_JACKPOT);
    }

    public CasinoState(Map<UUID, Long> balances, long jackpot) {
        this.balances = balances;
        this.jackpot = jackpot;
    }

    public long getBalance(UUID id) { return balances.getOrDefault(id, 0L); }

    public void setBalance(UUID id, long value) {
        // Negative results are clamped, so add(id, -50) on a balance of 30 stores 0, not -20.
        if (value < 0) value = 0;
        balances.put(id, value);
        this.method_80();
    }

    public void add(UUID id, long amount) { setBalance(id, getBalance(id) + amount); }

    /**
     * A missing id reads as 0, so any positive amount fails for it; a failed attempt changes
     * nothing and skips method_80.
     */
    public boolean tryDeduct(UUID id, long amount) {
        long bal = getBalance(id);
        if (bal < amount) return false;
        setBalance(id, bal - amount);
        return true;
    }

    public void addToJackpot(long amount) { jackpot += amount; this.method_80(); }

    public long takeJackpot() {
        long current = jackpot;
        // Resets to DEFAULT_JACKPOT rather than zero, so after a 12000 win the next pot starts at
        // 5000.
        jackpot = DEFAULT_JACKPOT;
        this.method_80();
        return current;
    }

    public void wipeAllBalances() { balances.clear(); this.method_80(); }
    public void wipeBalance(UUID id) { balances.remove(id); this.method_80(); }
    /**
     * Negative inputs store 0, e.g. setJackpot(-10) leaves jackpot at 0.
     */
    public void setJackpot(long value) { jackpot = Math.max(0, value); this.method_80(); }

    // ── Codec ────────────────────────────────────────────────────────

    private record Entry(UUID id, long amount) {
        static final Codec<Entry> CODEC = RecordCodecBuilder.create(i -> i.group(
            class_4844.field_40825.fieldOf("id").forGetter(Entry::id),
            Codec.LONG.fieldOf("amount").forGetter(Entry::amount)
        ).apply(i, Entry::new));
    }

    public static final Codec<CasinoState> CODEC = RecordCodecBuilder.create(i -> i.group(
        Entry.CODEC.listOf().fieldOf("balances").forGetter(s -> {
            // The map is flattened into Entry records so it can be written with the list codec.
            List<Entry> list = new ArrayList<>();
            for (var e : s.balances.entrySet()) list.add(new Entry(e.getKey(), e.getValue()));
            return list;
        }),
        Codec.LONG.fieldOf("jackpot").forGetter(s -> s.jackpot)
    ).apply(i, (entries, jackpot) -> {
        Map<UUID, Long> map = new HashMap<>();
        // If the saved list repeats an id, the later entry overwrites the earlier one.
        for (Entry e : entries) map.put(e.id(), e.amount());
        return new CasinoState(map, jackpot);
    }));

    private static final class_10741<CasinoState> TYPE =
        new class_10741<>(STATE_ID, CasinoState::new, CODEC, null);

    public static CasinoState get(MinecraftServer server) {
        class_3218 overworld = server.method_3847(class_1937.field_25179);
        // The fallback state is held by nothing else, so changes to it are lost once it is
        // dropped.
        if (overworld == null) return new CasinoState();

        return overworld.method_17983().method_17924(TYPE);
    }
}
