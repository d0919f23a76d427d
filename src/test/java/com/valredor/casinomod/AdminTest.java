/*
 * Drives the operator-only admin subcommands of /casino through the test server's console. Each
 * test compares the chat lines printed with the stored balances and jackpot. Every test starts a
 * fresh server on its own temporary world, where Alex is made operator and Steve and Bob run a
 * command, so three players are present when a target is @a.
 */
package com.valredor.casinomod;

import static com.valredor.casinomod.CasinoServer.assertSaid;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The admin commands, for operators only. */
class AdminTest {
    @TempDir
    Path world;
    CasinoServer casino;

    @BeforeEach
    void start() {
        casino = new CasinoServer(world);
        // Steve and Bob join here so that @a later reaches three players; these balance queries
        // create no balance entry, since the full reset later clears only one.
        casino.run("op Alex", "Steve: /casino balance", "Bob: /casino balance");
    }

    @Test
    void balanceCommandsReachOnePlayerOrAll() {
        List<String> out = casino.run("Alex: /casino admin give Steve 100");
        assertSaid(out, "[Steve] An operator gave you 100 coins. Balance: 100");
        assertSaid(out, "[Alex] Gave 100 coins to 1 player(s).");
        assertSaid(casino.run("Alex: /casino admin give @a 50"), "[Alex] Gave 50 coins to 3 player(s).");
        // Alex has 0 + 50, Steve 100 + 50 and Bob 0 + 50.
        assertEquals(List.of(50L, 150L, 50L), List.of(casino.balance("Alex"), casino.balance("Steve"), casino.balance("Bob")));
        // 150 - 30 leaves Steve with 120.
        assertSaid(casino.run("Alex: /casino admin take Steve 30"), "[Steve] An operator removed 30 coins. Balance: 120");
        assertSaid(casino.run("Alex: /casino admin set Bob 500"), "[Alex] Set balance of 1 player(s) to 500.");
        assertEquals(500, casino.balance("Bob"));
        assertSaid(casino.run("Alex: /casino admin wipe Steve"), "[Steve] An operator wiped your casino balance.");
        // A wipe removes the player's entry from the map instead of storing zero.
        assertFalse(casino.state().balances.containsKey(casino.player("Steve").method_5667()));
        assertSaid(casino.run("Alex: /casino admin set @a 7"), "[Alex] Set balance of 3 player(s) to 7.");
        // The set @a just before created an entry for each of the three players, so all three are
        // counted as wiped.
        assertSaid(casino.run("Alex: /casino admin wipeall"), "[Alex] Wiped casino balances of 3 player(s).");
        assertTrue(casino.state().balances.isEmpty());
        assertSaid(casino.run("Alex: /casino admin give Nobody 5"), "[Alex] No player was found");
    }

    @Test
    void takeStopsAtZero() {
        casino.setBalance("Steve", 30);
        List<String> out = casino.run("Alex: /casino admin take Steve 50");
        // Only the 30 coins Steve holds are removed, so the balance stops at 0 and never goes
        // negative; the player's line states the amount actually taken, while the operator's line
        // says "up to" the 50 requested.
        assertSaid(out, "[Steve] An operator removed 30 coins. Balance: 0");
        assertSaid(out, "[Alex] Took up to 50 coins from 1 player(s).");
        assertEquals(0, casino.balance("Steve"));
    }

    @Test
    void jackpotCommandsAndFullReset() {
        casino.run("Alex: /casino admin jackpot set 7000");
        assertSaid(casino.run("Alex: /casino admin jackpot add 500"), "[Alex] Jackpot increased by 500. Now 7500 coins.");
        casino.run("Alex: /casino admin jackpot reset");
        // A jackpot reset returns to 5000, the same starting pot the other tests read, not to 0 or
        // to the value set before.
        assertEquals(5000, casino.state().jackpot);
        casino.setBalance("Steve", 10);
        casino.state().addToJackpot(99);
        // Only Steve's entry exists, so one balance is cleared, and the jackpot goes back to 5000
        // from 5099.
        assertSaid(casino.run("Alex: /casino admin reset"), "[Alex] Full reset: cleared 1 balance(s) and reset the jackpot.");
        assertTrue(casino.state().balances.isEmpty());
        assertEquals(5000, casino.state().jackpot);
    }

    @Test
    void playersWhoAreNoOperatorCannotUseThem() {
        casino.setBalance("Steve", 10);
        for (String command : List.of("admin", "admin give Steve 100", "admin set @a 0", "admin jackpot add 100", "admin reset")) {
            List<String> out = casino.run("Steve: /casino " + command);
            // The admin literal's requirement refuses a non-operator, so the dispatcher finds no
            // child for "admin" and stops with the text read so far, "casino admin", whatever
            // follows; nothing after it is parsed or run.
            assertEquals(List.of("[Steve] Unknown or incomplete command: casino admin<--[HERE]"), out);
        }
        // Neither Steve's 10 coins nor the jackpot changed after any of the refused commands.
        assertEquals(10, casino.balance("Steve"));
        assertEquals(5000, casino.state().jackpot);
    }
}
