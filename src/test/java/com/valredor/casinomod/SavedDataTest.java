/*
 * Checks that balances and the jackpot written by one server are read back by a second server
 * started on the same world folder.
 */
package com.valredor.casinomod;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Balances and the jackpot are kept in the world's saved data. */
class SavedDataTest {
    @TempDir
    Path world;

    @Test
    void balancesAndJackpotSurviveARestart() {
        CasinoServer first = new CasinoServer(world);
        first.run("op Alex", "Steve: /casino", "Alex: /casino admin give Steve 2500", "Alex: /casino admin give Alex 1", "Alex: /casino admin jackpot set 12345");
        // Saving writes the data into the world folder before the second server reads it.
        first.server.save();
        CasinoServer second = new CasinoServer(world);
        assertEquals(2500, second.balance("Steve"));
        assertEquals(1, second.balance("Alex"));
        assertEquals(12345, second.state().jackpot);
    }
}
