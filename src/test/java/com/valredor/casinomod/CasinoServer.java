package com.valredor.casinomod;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valredor.casinomod.state.CasinoState;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;

/**
 * Test helper: the stand-in server on a world folder, started as the start command starts it (the
 * mod found through its fabric.mod.json, once per process as Fabric does), typed to through its
 * console.
 */
final class CasinoServer {
    static {
        // Runs once per JVM. If it fails, every later use of this class throws
        // NoClassDefFoundError.
        try {
            Main.loadMods();
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    final MinecraftServer server;

    CasinoServer(Path world) {
        // Auto-flush, so everything printed is in the buffer by the time run reads it.
        server = new MinecraftServer(world, new PrintStream(printed, true, StandardCharsets.UTF_8));
        server.start();
    }

    /** Runs console lines and gives back what they printed, a line each. */
    List<String> run(String... lines) {
        // Cleared so each run returns only its own lines.
        printed.reset();
        for (String line : lines) server.runConsoleLine(line);
        return printed.toString(StandardCharsets.UTF_8).lines().toList();
    }

    class_3222 player(String name) {
        return server.method_3760().getOrJoin(name);
    }

    CasinoState state() {
        return CasinoState.get(server);
    }

    long balance(String name) {
        return state().getBalance(player(name).method_5667());
    }

    void setBalance(String name, long coins) {
        state().setBalance(player(name).method_5667(), coins);
    }

    /** How many of the item the player carries. */
    int count(String name, class_1792 item) {
        int count = 0;
        // Only slots 0 to 35 are summed; slots past them are not counted.
        for (int slot = 0; slot < 36; slot++) {
            class_1799 stack = player(name).method_31548().method_5438(slot);
            if (!stack.method_7960() && stack.method_7909() == item) count += stack.method_7947();
        }
        return count;
    }

    static void assertSaid(List<String> out, String line) {
        assertTrue(out.contains(line), () -> "no \"" + line + "\" in " + out);
    }

    /** The groups of the first printed line that matches the pattern whole. */
    static Matcher find(List<String> out, String regex) {
        for (String line : out) {
            // matches() needs the whole line to fit, not just a part of it.
            Matcher m = Pattern.compile(regex).matcher(line);
            if (m.matches()) return m;
        }
        throw new AssertionError("no line like " + regex + " in " + out);
    }

    /** What a game round paid Steve, as it said: the coins won, or the bet back on a push. */
    static long paid(List<String> out, long bet) {
        // In "[Steve] You won 250 coins!" the word at index 3 is 250. All win lines are added up.
        // A push has no win line, so the bet is added instead.
        return out.stream().filter(l -> l.matches("\\[Steve] You won \\d+ coins!.*")).mapToLong(l -> Long.parseLong(l.split(" ")[3])).sum()
                + (out.contains("[Steve] Push - bet returned.") ? bet : 0);
    }

    /** The line that shows a slot of the menu just opened, or null when that slot is empty. */
    static String slot(List<String> out, String player, int slot) {
        String prefix = "[" + player + "]   " + slot + ": ";
        // An empty slot prints no line, so no match gives null.
        return out.stream().filter(l -> l.startsWith(prefix)).map(l -> l.substring(prefix.length())).findFirst().orElse(null);
    }
}
