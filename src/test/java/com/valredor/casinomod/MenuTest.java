/*
 * Exercises the chest menus: opening them by command, reading their slots from the printed dump
 * and clicking slots through "click" console lines. The slot helper pulls out the item and text
 * that the last menu print showed for one slot, so each assertion reads what a player would see.
 * Clicks play games, sell, buy and move between the main, shop, prices and admin menus. The last
 * two tests check that menu clicks never hand out the menu's display items.
 */
package com.valredor.casinomod;

import static com.valredor.casinomod.CasinoServer.assertSaid;
import static com.valredor.casinomod.CasinoServer.slot;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valredor.casinomod.economy.OreEconomy;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_1707;
import net.minecraft.class_1802;
import net.minecraft.class_3222;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The chest menus, opened by command and clicked through the console. */
class MenuTest {
    /**
     * This line is printed each time the main menu opens or is redrawn, so finding it marks a
     * return to that menu.
     */
    private static final String MAIN = "[Steve] menu \"Casino\" opened, 6 rows";

    @TempDir
    Path world;
    CasinoServer casino;

    @BeforeEach
    void start() {
        casino = new CasinoServer(world);
    }

    @Test
    void casinoAndCasinoMenuOpenTheMainMenuWithBalanceAndJackpot() {
        casino.setBalance("Steve", 1234);
        for (String command : List.of("Steve: /casino", "Steve: /casino menu")) {
            List<String> out = casino.run(command);
            assertSaid(out, MAIN);
            assertEquals("minecraft:gold_ingot \"Casino Main Menu\" | Balance: 1234 coins | Jackpot: 5000 coins", slot(out, "Steve", 4));
            assertEquals("minecraft:barrier \"Close\"", slot(out, "Steve", 45));
            // Slot 49 holds the admin button only for operators; for Steve it is empty.
            assertNull(slot(out, "Steve", 49));
        }
        List<String> out = casino.run("op Alex", "Alex: /casino");
        assertTrue(slot(out, "Alex", 49).startsWith("minecraft:command_block \"Admin Panel\""));
    }

    @Test
    void mainMenuClicksPlaySellAndOpenTheOtherMenus() {
        casino.setBalance("Steve", 1000);
        casino.run("give Steve diamond 2", "give Steve raw_iron 3", "Steve: /casino");
        String[] games = {"Slots", "Blackjack", "Roulette", "Dice", "Coinflip"};
        for (int i = 0; i < games.length; i++) {
            long balance = casino.balance("Steve");
            long jackpot = casino.state().jackpot;
            // Slots 19 to 23 play the five games in order, each with a bet of 50.
            List<String> out = casino.run("Steve: click " + (19 + i));
            assertTrue(out.get(0).startsWith("[Steve] [" + games[i] + "]"), out::toString);
            assertEquals(balance - 50 + CasinoServer.paid(out, 50), casino.balance("Steve"));
            // The share of a 50 bet is 50 / 20 = 2, so the five games add 10 and leave the jackpot
            // at 5010.
            assertEquals(jackpot + 2, casino.state().jackpot);
        }
        long balance = casino.balance("Steve");
        List<String> out = casino.run("Steve: click 38");
        // Slot 38 sells the held stack, 2 diamonds at 250 each, the same price as the sell
        // command, and then redraws the main menu.
        assertSaid(out, "[Steve, action bar] Sold 2 for 500 coins.");
        assertSaid(out, MAIN);
        out = casino.run("Steve: click 39");
        // Slot 39 sells every priced stack, here 3 raw iron for 45, so the balance rises by 500 +
        // 45 = 545.
        assertSaid(out, "[Steve, action bar] Sold 3 items for 45 coins.");
        assertEquals("minecraft:gold_ingot \"Casino Main Menu\" | Balance: " + (balance + 545) + " coins | Jackpot: 5010 coins", slot(out, "Steve", 4));
        assertSaid(casino.run("Steve: click 40"), "[Steve] menu \"Casino - Shop\" opened, 6 rows");
        // The shop stays open after slot 40, so /casino reopens the main menu before each later
        // click.
        assertSaid(casino.run("Steve: /casino", "Steve: click 41"), "[Steve] menu \"Casino - Prices\" opened, 6 rows");
        assertSaid(casino.run("Steve: /casino", "Steve: click 42"), "[Steve, action bar] Balance: " + (balance + 545) + " coins");
        // For a non-operator slot 49 is empty, and clicking it prints nothing.
        assertEquals(List.of(), casino.run("Steve: click 49"));
        assertEquals(List.of("[Steve] menu closed"), casino.run("Steve: click 45"));
        // For an operator the same slot opens the admin panel.
        assertSaid(casino.run("op Alex", "Alex: /casino", "Alex: click 49"), "[Alex] menu \"Casino - Admin\" opened, 3 rows");
    }

    @Test
    void pricesShowEveryPricedItemWithBackAndClose() {
        List<String> out = casino.run("Steve: /casino prices");
        assertSaid(out, "[Steve] menu \"Casino - Prices\" opened, 6 rows");
        // Entries start at slot 0; coal's sell price of 5 and buy price of 8 match what the
        // economy commands charge.
        assertEquals("minecraft:coal \"coal\" | Sell: 5 coins | Buy:  8 coins", slot(out, "Steve", 0));
        assertEquals("minecraft:diamond \"diamond\" | Sell: 250 coins | Buy:  400 coins", slot(out, "Steve", 11));
        int priced = OreEconomy.SELL_PRICES.size();
        assertEquals("minecraft:netherite_ingot \"netherite_ingot\" | Sell: 2800 coins | Buy:  4500 coins", slot(out, "Steve", priced - 1));
        // There is no entry beyond the priced items.
        assertNull(slot(out, "Steve", priced));
        assertTrue(slot(out, "Steve", 49).startsWith("minecraft:arrow \"Back\""));
        // Slot 49 is the Back button and returns to the main menu.
        assertSaid(casino.run("Steve: click 11", "Steve: click 49"), MAIN);
        casino.run("Steve: /casino prices", "Steve: click 53");
        // Slot 53 closes the menu and leaves the player with no open screen handler.
        assertNull(casino.player("Steve").getScreenHandler());
    }

    @Test
    void shopSellsOneForItsPriceAndRedrawsTheBalance() {
        casino.setBalance("Steve", 500);
        List<String> out = casino.run("Steve: /casino shop");
        assertEquals("minecraft:diamond \"Buy diamond\" | Price: 400 coins | Click to buy 1.", slot(out, "Steve", 11));
        assertEquals("minecraft:gold_ingot \"Balance: 500 coins\"", slot(out, "Steve", 48));
        out = casino.run("Steve: click 11");
        assertSaid(out, "[Steve, action bar] Bought 1 for 400 coins.");
        // A purchase redraws the balance in slot 48: 500 - 400 = 100.
        assertEquals("minecraft:gold_ingot \"Balance: 100 coins\"", slot(out, "Steve", 48));
        assertEquals(1, casino.count("Steve", class_1802.field_8477));
        // A second click with only 100 coins is refused and changes neither the balance nor the
        // items.
        assertSaid(casino.run("Steve: click 11"), "[Steve, action bar] Not enough coins. Need 400.");
        assertEquals(100, casino.balance("Steve"));
        assertEquals(1, casino.count("Steve", class_1802.field_8477));
        assertSaid(casino.run("Steve: click 49"), MAIN);
        casino.run("Steve: /casino shop", "Steve: click 53");
        assertNull(casino.player("Steve").getScreenHandler());
    }

    @Test
    void adminPanelButtons() {
        casino.setBalance("Steve", 70);
        List<String> out = casino.run("op Alex", "Alex: /casino admin");
        // Only Steve has a balance entry, so one player is tracked.
        assertEquals("minecraft:command_block \"Casino Admin Panel\" | Jackpot: 5000 coins | Tracked players: 1", slot(out, "Alex", 4));
        assertSaid(casino.run("Alex: click 10"), "[Alex, action bar] Gave yourself 1,000 coins. Balance: 1000");
        out = casino.run("Alex: click 15");
        assertSaid(out, "[Alex, action bar] Boosted jackpot by 10,000. Jackpot is now 15000");
        // Slot 10 gave Alex 1000 coins, which creates a second entry, and slot 15 added 10,000 to
        // the 5000 pot.
        assertEquals("minecraft:command_block \"Casino Admin Panel\" | Jackpot: 15000 coins | Tracked players: 2", slot(out, "Alex", 4));
        casino.run("Alex: click 14");
        // Slot 14 puts the jackpot back to 5000.
        assertEquals(5000, casino.state().jackpot);
        casino.run("Alex: click 13");
        // Slot 13 zeroes only the operator's own balance; Steve keeps 70.
        assertEquals(0, casino.balance("Alex"));
        assertEquals(70, casino.balance("Steve"));
        casino.run("Alex: click 16");
        // Slot 16 removes every balance entry.
        assertTrue(casino.state().balances.isEmpty());
        assertSaid(casino.run("Alex: click 22"), "[Alex] menu \"Casino\" opened, 6 rows");
        // From the main menu, slot 49 reopens the admin panel, and the panel's slot 26 closes it.
        casino.run("Alex: click 49", "Alex: click 26");
        assertNull(casino.player("Alex").getScreenHandler());
    }

    @Test
    void chestMenuMovesNoItemOnATopSlotClickOrAShiftClick() {
        casino.run("give Steve diamond 10", "Steve: /casino");
        class_3222 steve = casino.player("Steve");
        class_1707 menu = (class_1707) steve.getScreenHandler();
        // The hotbar's first slot, the main hand, follows the 54 menu slots and the 27 of the main inventory.
        for (String click : List.of("Steve: click 4", "Steve: click 81 shift", "Steve: click 4 shift")) {
            // None of these clicks prints anything or moves items: the held count stays 10, the
            // cursor stays empty and slot 4 keeps its item.
            assertEquals(List.of(), casino.run(click));
            assertEquals(10, steve.method_6047().method_7947());
            assertTrue(menu.getCursorStack().method_7960());
            assertEquals(class_1802.field_8695, menu.method_7629().method_5438(4).method_7909());
        }
    }

    @Test
    void doubleClickGathersThePlayersItemsButNotTheMenus() {
        // Giving 60 and then 10 ingots leaves 70 in the player's slots; clicking 82 picks up a
        // stack there, and the double click gathers matching items onto the cursor.
        casino.run("give Steve gold_ingot 60", "give Steve gold_ingot 10", "Steve: /casino", "Steve: click 82", "Steve: click 82 double");
        class_1707 menu = (class_1707) casino.player("Steve").getScreenHandler();
        // The cursor fills to a full 64 from the player's items alone: the menu's single display
        // ingot in slot 4 stays, and 70 - 64 = 6 remain with the player.
        assertEquals(64, menu.getCursorStack().method_7947());
        assertEquals(1, menu.method_7629().method_5438(4).method_7947());
        assertEquals(6, casino.count("Steve", class_1802.field_8695));
    }
}
