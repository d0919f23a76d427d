/*
 * Builds the casino's chest menus (main hub, price list, shop and admin panel) and reacts to
 * clicks in them. Each open method fills a fresh inventory with icon stacks at fixed slots, then
 * passes it with a click callback to openChest, which wraps both in a CasinoScreenHandler that
 * calls the callback with the clicked top-slot index. The slot numbers tested in each callback
 * must match the slots where icons were placed, because the callback receives empty slots too.
 * Balances and the jackpot are read from and written to CasinoState, and prices come from
 * OreEconomy. Actions that change what a menu shows reopen that menu, so every displayed value is
 * re-read.
 */
package com.valredor.casinomod.gui;

import com.valredor.casinomod.economy.OreEconomy;
import com.valredor.casinomod.game.Games;
import com.valredor.casinomod.state.CasinoState;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.OptionalInt;

import net.minecraft.class_124;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_3222;
import net.minecraft.class_3908;
import net.minecraft.class_5250;
import net.minecraft.class_7923;
import net.minecraft.class_9290;
import net.minecraft.class_9334;

/**
 * Chest-based GUI menu system for the casino.
 *
 * Opens chest inventories as menus. Each menu is a server-side inventory;
 * clicking an item in the top slots fires a CasinoMenuHandler with the slot index.
 *
 * Menus:
 *   MAIN   - casino games hub + economy menu
 *   PRICES - browse sell + buy prices
 *   SHOP   - buy ores
 *   ADMIN  - give money / wipe balances / reset jackpot (admin only)
 */
public final class CasinoMenu {

    /**
     * The private constructor blocks instances, since every member is static.
     */
    private CasinoMenu() {}

    // ---------------------------------------------------------------- open
    public static void showMain(class_3222 p)   { openMain(p); }
    /**
     * These public show methods only delegate to the private openers, so code outside this class
     * never builds a menu inventory itself.
     */
    public static void showPrices(class_3222 p) { openPrices(p); }
    public static void showShop(class_3222 p)   { openShop(p); }
    public static void showAdmin(class_3222 p)  { openAdmin(p); }

    // =================================================================
    //  MAIN MENU  (54 slots / 6 rows)
    // =================================================================
    private static void openMain(class_3222 p) {
        // The balance is read once, while the menu is built, so the balance and jackpot lines are
        // a snapshot that stays stale until the menu is opened again.
        CasinoState state = CasinoState.get(p.method_51469().method_8503());
        long bal = state.getBalance(p.method_5667());

        // 54 slots is 6 rows of 9, which must agree with the rows value 6 given to openChest
        // below, or icons would land outside the visible grid.
        class_1277 inv = new class_1277(54);

        // Row 0 (slots 0-8): info strip
        inv.method_5447(4, icon(class_1802.field_8695,
                class_2561.method_43470("Casino Main Menu").method_27695(class_124.field_1065, class_124.field_1067),
                List.of(
                        class_2561.method_43470("Balance: " + bal + " coins").method_27692(class_124.field_1054),
                        class_2561.method_43470("Jackpot: " + state.jackpot + " coins").method_27692(class_124.field_1076))));

        // Row 2 (slots 19-23): 5 casino games
        inv.method_5447(19, icon(class_1802.field_8397,
                class_2561.method_43470("Slots").method_27695(class_124.field_1065, class_124.field_1067),
                List.of(
                        class_2561.method_43470("Spin the slot machine.").method_27692(class_124.field_1080),
                        class_2561.method_43470("Triple 7 wins the JACKPOT!").method_27692(class_124.field_1076),
                        class_2561.method_43470("Click to bet 50 coins.").method_27692(class_124.field_1054))));
        // Slots 19 to 23 are columns 1 to 5 of row 2 (slot = row * 9 + column, so 20 = 2 * 9 + 2).
        // The switch in the callback relies on these positions.
        inv.method_5447(20, icon(class_1802.field_17536,
                class_2561.method_43470("Blackjack").method_27695(class_124.field_1077, class_124.field_1067),
                List.of(
                        class_2561.method_43470("Beat the dealer to 21.").method_27692(class_124.field_1080),
                        class_2561.method_43470("Natural pays 2.5x.").method_27692(class_124.field_1080),
                        class_2561.method_43470("Click to bet 50 coins.").method_27692(class_124.field_1054))));
        inv.method_5447(21, icon(class_1802.field_19058,
                class_2561.method_43470("Roulette").method_27695(class_124.field_1061, class_124.field_1067),
                List.of(
                        class_2561.method_43470("Bet on red.").method_27692(class_124.field_1080),
                        class_2561.method_43470("Click to bet 50 coins.").method_27692(class_124.field_1054))));
        inv.method_5447(22, icon(class_1802.field_8242,
                class_2561.method_43470("Dice").method_27695(class_124.field_1075, class_124.field_1067),
                List.of(
                        class_2561.method_43470("Predict the sum of two dice.").method_27692(class_124.field_1080),
                        class_2561.method_43470("Click to bet 50 on 7.").method_27692(class_124.field_1054))));
        inv.method_5447(23, icon(class_1802.field_17525,
                class_2561.method_43470("Coinflip").method_27695(class_124.field_1054, class_124.field_1067),
                List.of(
                        class_2561.method_43470("Heads or tails.").method_27692(class_124.field_1080),
                        class_2561.method_43470("Click to bet 50 on heads.").method_27692(class_124.field_1054))));

        // Row 4 (slots 38-42): economy actions
        inv.method_5447(38, icon(class_1802.field_8239,
                class_2561.method_43470("Sell Hand").method_27695(class_124.field_1060, class_124.field_1067),
                List.of(class_2561.method_43470("Sell the stack in your main hand.").method_27692(class_124.field_1080))));
        // Slots 38 to 42 sit in row 4 (38 = 4 * 9 + 2). Cases 38 to 42 in the callback use the
        // same numbers.
        inv.method_5447(39, icon(class_1802.field_8106,
                class_2561.method_43470("Sell All").method_27695(class_124.field_1077, class_124.field_1067),
                List.of(class_2561.method_43470("Sell every sellable ore in your inventory.").method_27692(class_124.field_1080))));
        inv.method_5447(40, icon(class_1802.field_8687,
                class_2561.method_43470("Shop").method_27695(class_124.field_1065, class_124.field_1067),
                List.of(class_2561.method_43470("Buy ores with your coins.").method_27692(class_124.field_1080))));
        inv.method_5447(41, icon(class_1802.field_8407,
                class_2561.method_43470("Prices").method_27695(class_124.field_1054, class_124.field_1067),
                List.of(class_2561.method_43470("Show ore buy / sell prices.").method_27692(class_124.field_1080))));
        inv.method_5447(42, icon(class_1802.field_8529,
                class_2561.method_43470("Balance").method_27695(class_124.field_1075, class_124.field_1067),
                List.of(class_2561.method_43470("Show your current balance.").method_27692(class_124.field_1080))));

        // Admin shortcut (admin only)
        if (isAdmin(p)) {
            // The admin icon is placed only for admins, but slot 49 is still clickable when empty.
            // Case 49 therefore checks again before opening the panel.
            inv.method_5447(49, icon(class_1802.field_8866,
                    class_2561.method_43470("Admin Panel").method_27695(class_124.field_1076, class_124.field_1067),
                    List.of(
                            class_2561.method_43470("Operator tools.").method_27692(class_124.field_1080),
                            class_2561.method_43470("Give money, wipe balances, reset jackpot.").method_27692(class_124.field_1080))));
        }

        // close button
        inv.method_5447(45, icon(class_1802.field_8077,
                class_2561.method_43470("Close").method_27695(class_124.field_1061, class_124.field_1067), List.of()));

        //  handler dispatches by slot
        openChest(p, class_2561.method_43470("Casino"), inv, 6, (sp, slot) -> {
            // Slot 4 (the info strip) and every empty slot reach the default branch and do
            // nothing.
            switch (slot) {
                // Each game button passes a fixed bet of 50 as a long, and roulette, dice and
                // coinflip also get a fixed choice. The menu itself does not check the balance
                // before calling a game.
                case 19 -> Games.playSlots(sp, 50L);
                case 20 -> Games.playBlackjack(sp, 50L);
                case 21 -> Games.playRoulette(sp, 50L, "red");
                case 22 -> Games.playDice(sp, 50L, 7);
                case 23 -> Games.playCoinflip(sp, 50L, "heads");
                // The sale runs first and the menu is rebuilt afterwards, so the balance line
                // shows the balance after the sale.
                case 38 -> { sellHand(sp); refreshMain(sp); }
                case 39 -> { sellAll(sp); refreshMain(sp); }
                case 40 -> openShop(sp);
                case 41 -> openPrices(sp);
                case 42 -> sendBalance(sp);
                case 45 -> sp.method_7346();
                // Checking here means a non-admin who clicks the empty slot 49 gets no reaction
                // rather than openAdmin's permission message.
                case 49 -> { if (isAdmin(sp)) openAdmin(sp); }
                default -> {}
            }
        });
    }

    /**
     * The whole menu is rebuilt instead of editing slot 4, so the balance and jackpot are read
     * again from CasinoState.
     */
    private static void refreshMain(class_3222 p) { openMain(p); }

    // =================================================================
    //  PRICES MENU (54 slots) -- list every sellable item with prices
    // =================================================================
    private static void openPrices(class_3222 p) {
        class_1277 inv = new class_1277(54);
        int slot = 0;
        // Items appear in the iteration order of SELL_PRICES, so the layout follows whatever order
        // that map yields.
        for (Map.Entry<class_1792, Long> e : OreEconomy.SELL_PRICES.entrySet()) {
            // Only slots 0 to 44 (the top five rows) hold price icons, which leaves the bottom row
            // free for Back (49) and Close (53). Entries past the 45th are not shown.
            if (slot >= 45) break;
            class_1792 item = e.getKey();
            long sell = e.getValue();
            // The buy price comes from a separate lookup, so an item listed here may show a buy
            // price even though it was found through the sell table.
            long buy  = OreEconomy.buyPrice(item);
            // The label is built from the item's registry identifier rather than a translated
            // display name.
            String name = class_7923.field_41178.method_10221(item).method_12832();
            inv.method_5447(slot++, icon(item,
                    class_2561.method_43470(name).method_27695(class_124.field_1068, class_124.field_1067),
                    List.of(
                            class_2561.method_43470("Sell: " + sell + " coins").method_27692(class_124.field_1060),
                            class_2561.method_43470("Buy:  " + buy + " coins").method_27692(class_124.field_1065))));
        }
        inv.method_5447(49, icon(class_1802.field_8107,
                class_2561.method_43470("Back").method_27695(class_124.field_1054, class_124.field_1067),
                List.of(class_2561.method_43470("Return to the main menu.").method_27692(class_124.field_1080))));
        inv.method_5447(53, icon(class_1802.field_8077,
                class_2561.method_43470("Close").method_27695(class_124.field_1061, class_124.field_1067), List.of()));

        openChest(p, class_2561.method_43470("Casino - Prices"), inv, 6, (sp, s) -> {
            // Price icons are display only, and only slots 49 and 53 react.
            if (s == 49) openMain(sp); else if (s == 53) sp.method_7346();
        });
    }

    // =================================================================
    //  SHOP MENU (54 slots) -- buy ores with current balance
    // =================================================================
    private static void openShop(class_3222 p) {
        // The state is fetched only to show the balance on slot 48.
        CasinoState state = CasinoState.get(p.method_51469().method_8503());
        class_1277 inv = new class_1277(54);

        // Up to 45 shop items in the top five rows, navigation in the bottom row
        List<class_1792> ordered = new ArrayList<>(OreEconomy.BUY_PRICES.keySet());
        // The lambda below captures this same ordered list, so slot i always buys ordered.get(i).
        // The key order is fixed when the menu opens, and at most 45 items fit in the top five
        // rows.
        for (int i = 0; i < ordered.size() && i < 45; i++) {
            class_1792 item = ordered.get(i);
            // Both this label and buyOne call buyPrice, so the price shown and the price charged
            // come from the same lookup.
            long price = OreEconomy.buyPrice(item);
            String name = class_7923.field_41178.method_10221(item).method_12832();
            inv.method_5447(i, icon(item,
                    class_2561.method_43470("Buy " + name).method_27695(class_124.field_1060, class_124.field_1067),
                    List.of(
                            class_2561.method_43470("Price: " + price + " coins").method_27692(class_124.field_1065),
                            class_2561.method_43470("Click to buy 1.").method_27692(class_124.field_1054))));
        }

        // This balance is read at open time. The shop is reopened after each purchase attempt so
        // that this line updates.
        inv.method_5447(48, icon(class_1802.field_8695,
                class_2561.method_43470("Balance: " + state.getBalance(p.method_5667()) + " coins")
                        .method_27695(class_124.field_1054, class_124.field_1067), List.of()));
        inv.method_5447(49, icon(class_1802.field_8107,
                class_2561.method_43470("Back").method_27695(class_124.field_1054, class_124.field_1067),
                List.of(class_2561.method_43470("Return to the main menu.").method_27692(class_124.field_1080))));
        inv.method_5447(53, icon(class_1802.field_8077,
                class_2561.method_43470("Close").method_27695(class_124.field_1061, class_124.field_1067), List.of()));

        openChest(p, class_2561.method_43470("Casino - Shop"), inv, 6, (sp, s) -> {
            // Each navigation branch returns so it never reaches the purchase check below.
            if (s == 49) { openMain(sp); return; }
            if (s == 53) { sp.method_7346(); return; }
            // This bounds check ignores navigation-row slots and empty item slots. For example,
            // with 10 items a click on slot 12 fails s < 10 and does nothing.
            if (s >= 0 && s < ordered.size() && s < 45) {
                buyOne(sp, ordered.get(s));
                // The shop is reopened even when the purchase failed, which just shows the
                // unchanged balance again.
                openShop(sp); // refresh balance line
            }
        });
    }

    // =================================================================
    //  ADMIN MENU (27 slots / 3 rows) -- admin only
    // =================================================================
    private static void openAdmin(class_3222 p) {
        // Every route into the admin panel passes through this check: showAdmin, the main menu's
        // slot 49, and each admin action that reopens the panel.
        if (!isAdmin(p)) {
            p.method_7353(class_2561.method_43470("You don't have permission to use the admin panel.")
                    .method_27692(class_124.field_1061), false);
            return;
        }
        CasinoState state = CasinoState.get(p.method_51469().method_8503());
        // 27 slots is 3 rows, which matches the rows value 3 given to openChest.
        class_1277 inv = new class_1277(27);

        // The tracked-player count is the size of the balances map at open time.
        inv.method_5447(4, icon(class_1802.field_8866,
                class_2561.method_43470("Casino Admin Panel").method_27695(class_124.field_1076, class_124.field_1067),
                List.of(
                        class_2561.method_43470("Jackpot: " + state.jackpot + " coins").method_27692(class_124.field_1076),
                        class_2561.method_43470("Tracked players: " + state.balances.size()).method_27692(class_124.field_1080))));

        // give money actions (apply to the admin themselves)
        inv.method_5447(10, icon(class_1802.field_8733,
                class_2561.method_43470("Give 1,000 to Self").method_27695(class_124.field_1060, class_124.field_1067),
                List.of(class_2561.method_43470("Add 1,000 coins to your balance.").method_27692(class_124.field_1080))));
        inv.method_5447(11, icon(class_1802.field_8603,
                class_2561.method_43470("Give 10,000 to Self").method_27695(class_124.field_1075, class_124.field_1067),
                List.of(class_2561.method_43470("Add 10,000 coins to your balance.").method_27692(class_124.field_1080))));
        inv.method_5447(12, icon(class_1802.field_22018,
                class_2561.method_43470("Give 100,000 to Self").method_27695(class_124.field_1065, class_124.field_1067),
                List.of(class_2561.method_43470("Add 100,000 coins to your balance.").method_27692(class_124.field_1080))));
        inv.method_5447(13, icon(class_1802.field_8626,
                class_2561.method_43470("Wipe My Balance").method_27695(class_124.field_1061, class_124.field_1067),
                List.of(class_2561.method_43470("Set your own balance to 0.").method_27692(class_124.field_1080))));
        inv.method_5447(14, icon(class_1802.field_8615,
                class_2561.method_43470("Reset Jackpot").method_27695(class_124.field_1076, class_124.field_1067),
                List.of(class_2561.method_43470("Reset the progressive jackpot to its base value.").method_27692(class_124.field_1080))));
        inv.method_5447(15, icon(class_1802.field_8494,
                class_2561.method_43470("Boost Jackpot +10,000").method_27695(class_124.field_1065, class_124.field_1067),
                List.of(class_2561.method_43470("Add 10,000 coins to the jackpot pool.").method_27692(class_124.field_1080))));
        inv.method_5447(16, icon(class_1802.field_8187,
                class_2561.method_43470("WIPE ALL BALANCES").method_27695(class_124.field_1079, class_124.field_1067),
                List.of(
                        class_2561.method_43470("Removes every player's balance.").method_27692(class_124.field_1061),
                        class_2561.method_43470("This cannot be undone!").method_27695(class_124.field_1061, class_124.field_1067))));

        inv.method_5447(22, icon(class_1802.field_8107,
                class_2561.method_43470("Back").method_27695(class_124.field_1054, class_124.field_1067),
                List.of(class_2561.method_43470("Return to the main menu.").method_27692(class_124.field_1080))));
        inv.method_5447(26, icon(class_1802.field_8077,
                class_2561.method_43470("Close").method_27695(class_124.field_1061, class_124.field_1067), List.of()));

        openChest(p, class_2561.method_43470("Casino - Admin"), inv, 3, (sp, slot) -> {
            // Permission is checked again on every click, so a player who loses admin status while
            // the panel is open cannot use its buttons.
            if (!isAdmin(sp)) return;
            // The state is fetched fresh inside the callback rather than reusing the one captured
            // at open time.
            CasinoState st = CasinoState.get(sp.method_51469().method_8503());
            switch (slot) {
                // Each action follows the same order: change the state, report the new value, then
                // reopen the panel so its header shows the updated jackpot and player count.
                case 10 -> { st.add(sp.method_5667(), 1_000L);
                    notify(sp, "Gave yourself 1,000 coins. Balance: " + st.getBalance(sp.method_5667())); openAdmin(sp); }
                case 11 -> { st.add(sp.method_5667(), 10_000L);
                    notify(sp, "Gave yourself 10,000 coins. Balance: " + st.getBalance(sp.method_5667())); openAdmin(sp); }
                case 12 -> { st.add(sp.method_5667(), 100_000L);
                    notify(sp, "Gave yourself 100,000 coins. Balance: " + st.getBalance(sp.method_5667())); openAdmin(sp); }
                case 13 -> { st.setBalance(sp.method_5667(), 0L);
                    notify(sp, "Your balance has been wiped."); openAdmin(sp); }
                // The reset goes through takeJackpot, and its return value is discarded.
                case 14 -> { st.takeJackpot();
                    notify(sp, "Jackpot has been reset."); openAdmin(sp); }
                case 15 -> { st.addToJackpot(10_000L);
                    notify(sp, "Boosted jackpot by 10,000. Jackpot is now " + st.jackpot); openAdmin(sp); }
                // This clears the balances of every tracked player, not just the clicking admin.
                case 16 -> { st.wipeAllBalances();
                    notify(sp, "Wiped balances for every player."); openAdmin(sp); }
                case 22 -> openMain(sp);
                case 26 -> sp.method_7346();
                default -> {}
            }
        });
    }

    // =================================================================
    //  HELPERS
    // =================================================================
    private static boolean isAdmin(class_3222 p) {
        // A single permission test decides admin status. Both the main menu's admin icon and every
        // admin click depend on it.
        return class_2170.field_31840.method_75022(p.method_75004());
    }

    private static void notify(class_3222 p, String msg) {
        // Confirmations are green and pass true as the flag, unlike the red permission and
        // open-failure messages, which pass false.
        p.method_7353(class_2561.method_43470(msg).method_27692(class_124.field_1060), true);
    }

    /**
     * The balance is read fresh at click time, so it can differ from the snapshot printed in the
     * main menu's info strip.
     */
    private static void sendBalance(class_3222 p) {
        CasinoState state = CasinoState.get(p.method_51469().method_8503());
        p.method_7353(class_2561.method_43470("Balance: " + state.getBalance(p.method_5667()) + " coins")
                .method_27692(class_124.field_1065), true);
    }

    private static void sellHand(class_3222 p) {
        // Only the main-hand stack is sold. Stacks in other slots are not touched.
        class_1799 held = p.method_6047();
        if (held == null || held.method_7960()) { notify(p, "Your hand is empty."); return; }
        long unit = OreEconomy.sellPrice(held.method_7909());
        // A price of zero or less marks an item the casino does not buy, and the stack is left as
        // it was.
        if (unit <= 0) { notify(p, "The casino doesn't buy that item."); return; }
        int count = held.method_7947();
        // The total is the unit price times the stack size. For example, 16 items at 25 coins each
        // credit 400.
        long total = unit * count;
        // Setting the count to zero empties the held stack in place, and this happens before the
        // coins are credited.
        held.method_7939(0);
        CasinoState state = CasinoState.get(p.method_51469().method_8503());
        state.add(p.method_5667(), total);
        notify(p, "Sold " + count + " for " + total + " coins.");
    }

    private static void sellAll(class_3222 p) {
        long total = 0;
        int sold = 0;
        // Every slot of the player's inventory is visited by index, so armor and off-hand slots
        // are included if the inventory covers them.
        for (int i = 0; i < p.method_31548().method_5439(); i++) {
            class_1799 stack = p.method_31548().method_5438(i);
            if (stack == null || stack.method_7960()) continue;
            long unit = OreEconomy.sellPrice(stack.method_7909());
            if (unit > 0) {
                int count = stack.method_7947();
                // Totals add up across stacks. For example, 64 items at 10 plus 3 at 100 give a
                // total of 940 and sold = 67.
                total += unit * count;
                sold += count;
                // Each sellable stack is emptied as it is counted, but the credit happens only
                // once, after the loop.
                stack.method_7939(0);
            }
        }
        // When nothing sellable was found, the balance is not touched and only a message is sent.
        if (sold == 0) { notify(p, "You have nothing the casino will buy."); return; }
        CasinoState state = CasinoState.get(p.method_51469().method_8503());
        state.add(p.method_5667(), total);
        notify(p, "Sold " + sold + " items for " + total + " coins.");
    }

    private static void buyOne(class_3222 p, class_1792 item) {
        // A price of zero or less is treated as "not for sale", so the state is never read for
        // such an item.
        long unit = OreEconomy.buyPrice(item);
        if (unit <= 0) { notify(p, "That item isn't for sale."); return; }
        CasinoState state = CasinoState.get(p.method_51469().method_8503());
        // The coins must be deducted successfully before any item is created. If tryDeduct
        // refuses, the player gets nothing and loses nothing.
        if (!state.tryDeduct(p.method_5667(), unit)) {
            notify(p, "Not enough coins. Need " + unit + ".");
            return;
        }
        class_1799 give = new class_1799(item, 1);
        // If the item cannot be inserted into the inventory (for example, when it is full), it is
        // dropped at the player instead, so a paid item is never lost.
        if (!p.method_31548().method_7394(give)) p.method_7328(give, false);
        notify(p, "Bought 1 for " + unit + " coins.");
    }

    // ---------------------------------------------------------------- icon
    private static class_1799 icon(class_1792 item, class_5250 name, List<class_2561> lore) {
        class_1799 s = new class_1799(item);
        // The style of the name is rewritten with a false flag before it is stored as the stack's
        // name component.
        s.method_57379(class_9334.field_50239, name.method_10862(name.method_10866().method_10978(false)));
        // Null or empty lore, as with the Close buttons' List.of(), leaves the stack without a
        // lore component.
        if (lore != null && !lore.isEmpty()) {
            List<class_2561> styled = new ArrayList<>();
            for (class_2561 c : lore) {
                // Only mutable text can take the style change. Any other line is added unchanged.
                if (c instanceof class_5250 mc) {
                    styled.add(mc.method_10862(mc.method_10866().method_10978(false)));
                } else styled.add(c);
            }
            s.method_57379(class_9334.field_49632, new class_9290(styled));
        }
        return s;
    }

    // ---------------------------------------------------------------- open
    private static void openChest(class_3222 player, class_2561 title,
                                   class_1277 inv, int rows, CasinoScreenHandler.CasinoMenuHandler handler) {
        // Plain named screen provider
        class_3908 factory = new class_3908() {
            // The title and the callback come from openChest's parameters, so each menu gets its
            // own title and click routing.
            @Override public class_2561 method_5476() { return title; }
            @Override public class_1703 createMenu(int syncId, class_1661 playerInv, class_1657 p) {
                // The handler is given the inventory that was already filled, so the icons placed
                // by the caller are what the player sees.
                return new CasinoScreenHandler(syncId, playerInv, inv, rows, handler);
            }
        };
        // An empty result means no screen was opened. The player then gets a red error line
        // instead of a menu.
        OptionalInt result = player.method_17355(factory);
        if (result.isEmpty()) {
            player.method_7353(class_2561.method_43470("Could not open the casino menu.")
                    .method_10862(class_2583.field_24360.method_10977(class_124.field_1061)), false);
        }
    }

}
