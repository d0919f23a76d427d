/*
 * Checks the player-facing coin commands: reading the balance and jackpot, selling the held stack
 * or every priced stack, and buying items for coins. Each test builds a new server on a temporary
 * world and sets balances or gives items through console lines. It then compares the printed lines
 * with inventory counts and stored balances.
 */
package com.valredor.casinomod;

import static com.valredor.casinomod.CasinoServer.assertSaid;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_1802;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Balance and jackpot, selling and buying by command. */
class EconomyTest {
    @TempDir
    Path world;
    CasinoServer casino;

    @BeforeEach
    void start() {
        casino = new CasinoServer(world);
    }

    @Test
    void balanceAndJackpot() {
        casino.setBalance("Steve", 321);
        assertSaid(casino.run("Steve: /casino balance"), "[Steve] Balance: 321 coins");
        casino.state().addToJackpot(7);
        // The jackpot starts at 5000, so adding 7 shows 5007.
        assertSaid(casino.run("Steve: /casino jackpot"), "[Steve] Progressive jackpot: 5007 coins");
    }

    @Test
    void sellHandSellsTheHeldStackAndSellAllEveryPricedStack() {
        casino.run("give Steve diamond 10", "give Steve paper 5", "give Steve coal 64", "give Steve coal 6");
        // The diamonds are the held stack, so "hand" sells all 10 at 250 each for 2500 and leaves
        // the other items alone.
        assertSaid(casino.run("Steve: /casino sell hand"), "[Steve] Sold 10 x for 2500 coins. Balance: 2500");
        assertEquals(0, casino.count("Steve", class_1802.field_8477));
        // All 70 coal, spread over two stacks, sell at 5 each for 350, taking 2500 to 2850; the 5
        // paper have no price and stay.
        assertSaid(casino.run("Steve: /casino sell all"), "[Steve] Sold 70 items for 350 coins. Balance: 2850");
        assertEquals(0, casino.count("Steve", class_1802.field_8713));
        assertEquals(5, casino.count("Steve", class_1802.field_8407));
    }

    @Test
    void sellingNothingPricedPaysNothing() {
        assertSaid(casino.run("Steve: /casino sell hand"), "[Steve] Your hand is empty.");
        casino.run("give Steve paper 5");
        // The paper is now the held stack, but it has no price.
        assertSaid(casino.run("Steve: /casino sell hand"), "[Steve] The casino doesn't buy that item.");
        assertSaid(casino.run("Steve: /casino sell all"), "[Steve] You have nothing the casino will buy.");
        // Each refusal leaves the balance at 0 and the paper in the inventory.
        assertEquals(0, casino.balance("Steve"));
        assertEquals(5, casino.count("Steve", class_1802.field_8407));
    }

    @Test
    void buyOneOrAnAmount() {
        casino.setBalance("Steve", 1000);
        assertSaid(casino.run("Steve: /casino buy diamond"), "[Steve] Bought 1 x diamond for 400 coins. Balance: 600");
        assertEquals(1, casino.count("Steve", class_1802.field_8477));
        // 70 coal at 8 each cost 560, taking 600 to 40; 70 is more than one stack holds, and
        // count() adds both stacks.
        assertSaid(casino.run("Steve: /casino buy coal 70"), "[Steve] Bought 70 x coal for 560 coins. Balance: 40");
        assertEquals(70, casino.count("Steve", class_1802.field_8713));
    }

    @Test
    void buyingWhatIsNotSoldOrWithoutTheCoinsCostsNothing() {
        casino.setBalance("Steve", 399);
        // Items missing from the buy list get the same refusal and cost nothing.
        assertSaid(casino.run("Steve: /casino buy paper"), "[Steve] The casino doesn't sell that. Try /casino prices.");
        assertSaid(casino.run("Steve: /casino buy dirt"), "[Steve] The casino doesn't sell that. Try /casino prices.");
        // 399 coins is one short of the diamond's 400, and the refusal takes nothing.
        assertSaid(casino.run("Steve: /casino buy diamond"), "[Steve] Not enough coins. Need 400, have 399");
        assertEquals(399, casino.balance("Steve"));
        assertEquals(0, casino.count("Steve", class_1802.field_8477));
    }

    @Test
    void whatDoesNotFitIsDropped() {
        casino.setBalance("Steve", 100);
        // 2304 paper is 36 stacks of 64, filling every slot that count() reads, so bought items
        // have nowhere to go.
        casino.run("give Steve paper 2304");
        assertSaid(casino.run("Steve: /casino buy coal 2"), "[Steve] dropped 2 minecraft:coal");
        // Coins are charged even when the items are dropped: 100 - 2 x 8 = 84.
        assertEquals(84, casino.balance("Steve"));
        casino.setBalance("Steve", 1040);
        // 130 coal cost exactly 1040, leaving 0; the drops are split into stacks of at most 64 and
        // printed before the purchase message, and the whole list is compared, so that order is
        // required.
        assertEquals(List.of("[Steve] dropped 64 minecraft:coal", "[Steve] dropped 64 minecraft:coal", "[Steve] dropped 2 minecraft:coal",
                "[Steve] Bought 130 x coal for 1040 coins. Balance: 0"), casino.run("Steve: /casino buy coal 130"));
    }
}
