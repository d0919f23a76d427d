/*
 * Builds the /casino Brigadier command tree and implements its handlers. Player subcommands open
 * menus, report the balance or jackpot, turn a bet word into coins before handing off to Games,
 * and trade items with the casino at OreEconomy prices. The admin branch, gated by a predicate on
 * the command source, edits balances and the jackpot. Every handler reaches the per-server
 * CasinoState through CasinoState.get, so selling, buying, games and admin commands all work on
 * the same balances. Most handlers return 1 or a target count on success and 0 when they reject
 * input or catch an exception; the game lambdas return 1 even when the bet is rejected.
 */
package com.valredor.casinomod.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.LongArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.valredor.casinomod.economy.OreEconomy;
import com.valredor.casinomod.game.Games;
import com.valredor.casinomod.gui.CasinoMenu;
import com.valredor.casinomod.state.CasinoState;

import java.util.Collection;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public final class CasinoCommands {
    /**
     * Private constructor: the class holds only static registration and handler methods.
     */
    private CasinoCommands() {
    }

    /**
     * One literal root "casino" is registered; running it bare and running "menu" both open the
     * main menu. Bets are single-word strings rather than numbers so that 'half' and 'all' can be
     * accepted. The game name comes first, then the bet, then any game-specific word or number,
     * e.g. /casino dice 50 7. Numeric bounds are enforced by Brigadier before a handler runs: dice
     * pick 2..12, buy amount 1..2304, admin give, take and jackpot add at least 1, admin set and
     * jackpot set at least 0.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("casino")
                .executes(CasinoCommands::openMenu)
                .then(class_2170.method_9247("menu").executes(CasinoCommands::openMenu))
                .then(class_2170.method_9247("balance").executes(CasinoCommands::showBalance))
                .then(class_2170.method_9247("jackpot").executes(CasinoCommands::showJackpot))
                .then(class_2170.method_9247("prices").executes(CasinoCommands::showPrices))
                .then(class_2170.method_9247("shop").executes(CasinoCommands::showShop))
                .then(class_2170.method_9247("slots").then(class_2170.method_9244("bet", StringArgumentType.word()).executes(ctx -> {
                    // Unlike the method-reference handlers, the game lambdas have no try/catch, so
                    // an exception here or in Games goes back to Brigadier.
                    class_3222 p = ctx.getSource().method_9207();
                    long bet = resolveBet(p, StringArgumentType.getString(ctx, "bet"));
                    // resolveBet has already messaged the player when it returns 0, so a zero bet
                    // is skipped silently and the command still reports 1.
                    if (bet > 0) Games.playSlots(p, bet);
                    return 1;
                })))
                .then(class_2170.method_9247("blackjack").then(class_2170.method_9244("bet", StringArgumentType.word()).executes(ctx -> {
                    class_3222 p = ctx.getSource().method_9207();
                    long bet = resolveBet(p, StringArgumentType.getString(ctx, "bet"));
                    if (bet > 0) Games.playBlackjack(p, bet);
                    return 1;
                })))
                .then(class_2170.method_9247("coinflip").then(class_2170.method_9244("bet", StringArgumentType.word())
                        .then(class_2170.method_9244("side", StringArgumentType.word()).executes(ctx -> {
                            class_3222 p = ctx.getSource().method_9207();
                            long bet = resolveBet(p, StringArgumentType.getString(ctx, "bet"));
                            // The side word is passed to Games exactly as typed; this handler does
                            // no check on it.
                            if (bet > 0) Games.playCoinflip(p, bet, StringArgumentType.getString(ctx, "side"));
                            return 1;
                        }))))
                .then(class_2170.method_9247("dice").then(class_2170.method_9244("bet", StringArgumentType.word())
                        .then(class_2170.method_9244("pick", IntegerArgumentType.integer(2, 12)).executes(ctx -> {
                            class_3222 p = ctx.getSource().method_9207();
                            long bet = resolveBet(p, StringArgumentType.getString(ctx, "bet"));
                            // The pick needs no check here because the integer argument type only
                            // accepts 2..12.
                            if (bet > 0) Games.playDice(p, bet, IntegerArgumentType.getInteger(ctx, "pick"));
                            return 1;
                        }))))
                .then(class_2170.method_9247("roulette").then(class_2170.method_9244("bet", StringArgumentType.word())
                        .then(class_2170.method_9244("choice", StringArgumentType.word()).executes(ctx -> {
                            class_3222 p = ctx.getSource().method_9207();
                            long bet = resolveBet(p, StringArgumentType.getString(ctx, "bet"));
                            // The roulette choice is passed on as typed, like the coinflip side.
                            if (bet > 0) Games.playRoulette(p, bet, StringArgumentType.getString(ctx, "choice"));
                            return 1;
                        }))))
                .then(class_2170.method_9247("sell")
                        .then(class_2170.method_9247("hand").executes(CasinoCommands::sellHand))
                        .then(class_2170.method_9247("all").executes(CasinoCommands::sellAll)))
                .then(class_2170.method_9247("buy").then(class_2170.method_9244("ore", StringArgumentType.word())
                        .executes(ctx -> doBuy(ctx, 1))
                        .then(class_2170.method_9244("amount", IntegerArgumentType.integer(1, 2304))
                                .executes(ctx -> doBuy(ctx, IntegerArgumentType.getInteger(ctx, "amount"))))))
                .then(class_2170.method_9247("admin")
                        .requires(s -> class_2170.field_31840.method_75022(s.method_75037()))
                        .executes(CasinoCommands::openAdmin)
                        .then(class_2170.method_9247("panel").executes(CasinoCommands::openAdmin))
                        .then(class_2170.method_9247("give").then(class_2170.method_9244("targets", class_2186.method_9308())
                                .then(class_2170.method_9244("amount", LongArgumentType.longArg(1)).executes(CasinoCommands::adminGive))))
                        .then(class_2170.method_9247("take").then(class_2170.method_9244("targets", class_2186.method_9308())
                                .then(class_2170.method_9244("amount", LongArgumentType.longArg(1)).executes(CasinoCommands::adminTake))))
                        .then(class_2170.method_9247("set").then(class_2170.method_9244("targets", class_2186.method_9308())
                                .then(class_2170.method_9244("amount", LongArgumentType.longArg(0)).executes(CasinoCommands::adminSet))))
                        .then(class_2170.method_9247("wipe").then(class_2170.method_9244("targets", class_2186.method_9308())
                                .executes(CasinoCommands::adminWipe)))
                        .then(class_2170.method_9247("wipeall").executes(CasinoCommands::adminWipeAll))
                        .then(class_2170.method_9247("reset").executes(CasinoCommands::adminResetEverything))
                        .then(class_2170.method_9247("jackpot")
                                .then(class_2170.method_9247("set").then(class_2170.method_9244("amount", LongArgumentType.longArg(0))
                                        .executes(CasinoCommands::adminJackpotSet)))
                                .then(class_2170.method_9247("add").then(class_2170.method_9244("amount", LongArgumentType.longArg(1))
                                        .executes(CasinoCommands::adminJackpotAdd)))
                                .then(class_2170.method_9247("reset").executes(CasinoCommands::adminJackpotReset)))));
    }

    /**
     * Any exception while getting the player or opening the menu is swallowed; the command then
     * returns 0 and the sender gets no message.
     */
    private static int openMenu(CommandContext<class_2168> ctx) {
        try {
            class_3222 p = ctx.getSource().method_9207();
            CasinoMenu.showMain(p);
            return 1;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Turns a bet word into a coin amount, or returns 0 after telling the player why it was
     * rejected. The word is trimmed and lowercased, so " ALL " works. 'half' gives balance / 2 but
     * at least 1, e.g. balance 7 gives 3; 'all' gives the whole balance; any other word must parse
     * as a long of at least 1. A numeric bet is not compared with the balance here.
     */
    private static long resolveBet(class_3222 player, String raw) {
        // A null word yields 0 without any message to the player.
        if (raw == null) return 0;
        String s = raw.trim().toLowerCase();
        CasinoState state = CasinoState.get(player.method_51469().method_8503());
        long balance = state.getBalance(player.method_5667());

        if (s.equals("half")) {
            if (balance <= 0) {
                player.method_7353(class_2561.method_43470("You have no coins to bet.").method_27692(class_124.field_1061), false);
                return 0;
            }
            // The balance is positive here, so the floor of 1 only changes the result when the
            // balance is 1, where balance / 2 would be 0.
            return Math.max(1, balance / 2);
        }
        if (s.equals("all")) {
            if (balance <= 0) {
                player.method_7353(class_2561.method_43470("You have no coins to bet.").method_27692(class_124.field_1061), false);
                return 0;
            }
            return balance;
        }
        try {
            // Long.parseLong accepts a leading sign, so "-5" parses and is rejected by the next
            // check, while "+5" is accepted as 5; values beyond the long range throw and land in
            // the catch.
            long n = Long.parseLong(s);
            if (n < 1) {
                player.method_7353(class_2561.method_43470("Bet must be a positive number, 'half', or 'all'.").method_27692(class_124.field_1061), false);
                return 0;
            }
            return n;
        } catch (NumberFormatException e) {
            // The message echoes the raw word as the player typed it, before trimming and
            // lowercasing.
            player.method_7353(class_2561.method_43470("Invalid bet '" + raw + "'. Use a number, 'half', or 'all'.").method_27692(class_124.field_1061), false);
            return 0;
        }
    }

    /**
     * Reached only through the admin branch, whose requires predicate does the permission check;
     * this method does none of its own.
     */
    private static int openAdmin(CommandContext<class_2168> ctx) {
        try {
            class_3222 p = ctx.getSource().method_9207();
            CasinoMenu.showAdmin(p);
            return 1;
        } catch (Exception e) {
            return 0;
        }
    }

    private static int showBalance(CommandContext<class_2168> ctx) {
        try {
            class_3222 p = ctx.getSource().method_9207();
            CasinoState state = CasinoState.get(p.method_51469().method_8503());
            p.method_7353(class_2561.method_43470("Balance: " + state.getBalance(p.method_5667()) + " coins").method_27692(class_124.field_1065), false);
            return 1;
        } catch (Exception e) {
            return 0;
        }
    }

    private static int showJackpot(CommandContext<class_2168> ctx) {
        try {
            class_3222 p = ctx.getSource().method_9207();
            CasinoState state = CasinoState.get(p.method_51469().method_8503());
            // The jackpot is read straight from the state's public field.
            p.method_7353(class_2561.method_43470("Progressive jackpot: " + state.jackpot + " coins")
                    .method_27695(class_124.field_1076, class_124.field_1067), false);
            return 1;
        } catch (Exception e) {
            return 0;
        }
    }

    private static int showPrices(CommandContext<class_2168> ctx) {
        try {
            class_3222 p = ctx.getSource().method_9207();
            CasinoMenu.showPrices(p);
            return 1;
        } catch (Exception e) {
            return 0;
        }
    }

    private static int showShop(CommandContext<class_2168> ctx) {
        try {
            class_3222 p = ctx.getSource().method_9207();
            CasinoMenu.showShop(p);
            return 1;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Sells the whole held stack at OreEconomy.sellPrice per item; a price of 0 or less means the
     * casino does not buy that item and nothing changes. For example 12 items at 5 coins each
     * credit 60 coins.
     */
    private static int sellHand(CommandContext<class_2168> ctx) {
        try {
            class_3222 p = ctx.getSource().method_9207();
            class_1799 held = p.method_6047();
            if (held == null || held.method_7960()) {
                p.method_7353(class_2561.method_43470("Your hand is empty.").method_27692(class_124.field_1061), false);
                return 0;
            }
            long unit = OreEconomy.sellPrice(held.method_7909());
            if (unit <= 0) {
                p.method_7353(class_2561.method_43470("The casino doesn't buy that item.").method_27692(class_124.field_1061), false);
                return 0;
            }
            int count = held.method_7947();
            long total = unit * count;
            // Setting the count to 0 empties the held stack in place; it is done before the coins
            // are added, and only after the price check has passed.
            held.method_7939(0);
            CasinoState state = CasinoState.get(p.method_51469().method_8503());
            state.add(p.method_5667(), total);
            p.method_7353(class_2561.method_43470("Sold " + count + " x for " + total + " coins. Balance: " + state.getBalance(p.method_5667())).method_27692(class_124.field_1060), false);
            return 1;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Walks every inventory slot, empties each stack that has a positive sell price, adds unit ×
     * count to the total and credits the balance once at the end. sold counts items, not stacks: a
     * stack of 64 and one of 10 give sold = 74.
     */
    private static int sellAll(CommandContext<class_2168> ctx) {
        try {
            class_3222 p = ctx.getSource().method_9207();
            long total = 0;
            int sold = 0;
            for (int i = 0; i < p.method_31548().method_5439(); i++) {
                class_1799 stack = p.method_31548().method_5438(i);
                // Empty slots are skipped so they add nothing to the item count.
                if (stack == null || stack.method_7960()) continue;
                long unit = OreEconomy.sellPrice(stack.method_7909());
                if (unit > 0) {
                    int c = stack.method_7947();
                    total += unit * c;
                    sold += c;
                    stack.method_7939(0);
                }
            }
            // When nothing was sold no stack was emptied, since emptying happens only for items
            // with a positive price, so returning here leaves the inventory and balance as they
            // were.
            if (sold == 0) {
                p.method_7353(class_2561.method_43470("You have nothing the casino will buy.").method_27692(class_124.field_1061), false);
                return 0;
            }
            CasinoState state = CasinoState.get(p.method_51469().method_8503());
            state.add(p.method_5667(), total);
            p.method_7353(class_2561.method_43470("Sold " + sold + " items for " + total + " coins. Balance: " + state.getBalance(p.method_5667())).method_27692(class_124.field_1060), false);
            return 1;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Looks up the named item, charges unit price × amount through tryDeduct and only then creates
     * the items, so a refused charge gives nothing. For example 10 items at 3 coins each cost 30.
     */
    private static int doBuy(CommandContext<class_2168> ctx, int amount) {
        try {
            class_3222 p = ctx.getSource().method_9207();
            String oreName = StringArgumentType.getString(ctx, "ore");
            class_1792 item = OreEconomy.lookupBuyable(oreName);
            // A null from lookupBuyable means the word names nothing the casino sells.
            if (item == null) {
                p.method_7353(class_2561.method_43470("The casino doesn't sell that. Try /casino prices.").method_27692(class_124.field_1061), false);
                return 0;
            }
            long unit = OreEconomy.buyPrice(item);
            long cost = unit * amount;
            CasinoState state = CasinoState.get(p.method_51469().method_8503());
            // When tryDeduct refuses the cost, the balance is left as is and the message shows the
            // cost next to the current balance.
            if (!state.tryDeduct(p.method_5667(), cost)) {
                p.method_7353(class_2561.method_43470("Not enough coins. Need " + cost + ", have " + state.getBalance(p.method_5667())).method_27692(class_124.field_1061), false);
                return 0;
            }
            class_1799 give = new class_1799(item, amount);
            // Whatever does not fit in the inventory is dropped for the player, a full stack at a
            // time, instead of being lost.
            if (!p.method_31548().method_7394(give)) {
                while (!give.method_7960()) p.method_7328(give.method_7971(give.method_7914()), false);
            }
            // oreName appears in the message as the player typed it.
            p.method_7353(class_2561.method_43470("Bought " + amount + " x " + oreName + " for " + cost + " coins. Balance: " + state.getBalance(p.method_5667())).method_27692(class_124.field_1060), false);
            return 1;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Credits each selected player and tells them their new balance. The feedback to the sender is
     * sent with the broadcast flag set, so other operators see it too. Returns the number of
     * targets.
     */
    private static int adminGive(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        Collection<class_3222> targets = class_2186.method_9312(ctx, "targets");
        long amount = LongArgumentType.getLong(ctx, "amount");
        class_2168 src = ctx.getSource();
        // The state comes from the source's server, not from a player, so no player has to run the
        // command.
        CasinoState state = CasinoState.get(src.method_9211());
        for (class_3222 t : targets) {
            state.add(t.method_5667(), amount);
            t.method_7353(class_2561.method_43470("An operator gave you " + amount + " coins. Balance: " + state.getBalance(t.method_5667())).method_27692(class_124.field_1060), false);
        }
        src.method_9226(() -> class_2561.method_43470("Gave " + amount + " coins to " + targets.size() + " player(s).").method_27692(class_124.field_1060), true);
        return targets.size();
    }

    /**
     * Lowers each target's balance by amount but never below zero. With balance 30 and amount 50
     * the new balance is 0, and the player is told 30 coins were removed (bal - newBal), not 50.
     */
    private static int adminTake(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        Collection<class_3222> targets = class_2186.method_9312(ctx, "targets");
        long amount = LongArgumentType.getLong(ctx, "amount");
        class_2168 src = ctx.getSource();
        CasinoState state = CasinoState.get(src.method_9211());
        for (class_3222 t : targets) {
            long bal = state.getBalance(t.method_5667());
            long newBal = Math.max(0, bal - amount);
            state.setBalance(t.method_5667(), newBal);
            t.method_7353(class_2561.method_43470("An operator removed " + (bal - newBal) + " coins. Balance: " + newBal).method_27692(class_124.field_1061), false);
        }
        // The feedback says "up to" because clamping at zero can remove less than amount from some
        // players.
        src.method_9226(() -> class_2561.method_43470("Took up to " + amount + " coins from " + targets.size() + " player(s).").method_27692(class_124.field_1054), true);
        return targets.size();
    }

    /**
     * Overwrites each target's balance with amount; the old balance is neither read nor reported.
     */
    private static int adminSet(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        Collection<class_3222> targets = class_2186.method_9312(ctx, "targets");
        long amount = LongArgumentType.getLong(ctx, "amount");
        class_2168 src = ctx.getSource();
        CasinoState state = CasinoState.get(src.method_9211());
        for (class_3222 t : targets) {
            state.setBalance(t.method_5667(), amount);
            t.method_7353(class_2561.method_43470("An operator set your balance to " + amount + " coins.").method_27692(class_124.field_1054), false);
        }
        src.method_9226(() -> class_2561.method_43470("Set balance of " + targets.size() + " player(s) to " + amount + ".").method_27692(class_124.field_1054), true);
        return targets.size();
    }

    /**
     * Wipes each target's balance through wipeBalance and tells each player; returns the number of
     * targets.
     */
    private static int adminWipe(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        Collection<class_3222> targets = class_2186.method_9312(ctx, "targets");
        class_2168 src = ctx.getSource();
        CasinoState state = CasinoState.get(src.method_9211());
        for (class_3222 t : targets) {
            state.wipeBalance(t.method_5667());
            t.method_7353(class_2561.method_43470("An operator wiped your casino balance.").method_27692(class_124.field_1061), false);
        }
        src.method_9226(() -> class_2561.method_43470("Wiped balances of " + targets.size() + " player(s).").method_27692(class_124.field_1061), true);
        return targets.size();
    }

    private static int adminWipeAll(CommandContext<class_2168> ctx) {
        class_2168 src = ctx.getSource();
        CasinoState state = CasinoState.get(src.method_9211());
        // The count is read before wiping, since wipeAllBalances changes the balances collection;
        // it counts every stored entry, not just the selected or online players.
        int count = state.balances.size();
        state.wipeAllBalances();
        src.method_9226(() -> class_2561.method_43470("Wiped casino balances of " + count + " player(s).").method_27695(class_124.field_1061, class_124.field_1067), true);
        return count;
    }

    /** Wipes all balances AND resets the progressive jackpot in one step. */
    private static int adminResetEverything(CommandContext<class_2168> ctx) {
        class_2168 src = ctx.getSource();
        CasinoState state = CasinoState.get(src.method_9211());
        int count = state.balances.size();
        state.wipeAllBalances();
        // takeJackpot is called only for its effect on the jackpot; any value it returns is
        // discarded.
        state.takeJackpot();
        src.method_9226(() -> class_2561.method_43470("Full reset: cleared " + count + " balance(s) and reset the jackpot.").method_27695(class_124.field_1079, class_124.field_1067), true);
        // Returns 1 rather than the number of cleared balances, unlike adminWipeAll.
        return 1;
    }

    private static int adminJackpotSet(CommandContext<class_2168> ctx) {
        long amount = LongArgumentType.getLong(ctx, "amount");
        class_2168 src = ctx.getSource();
        CasinoState state = CasinoState.get(src.method_9211());
        // The argument type already guarantees amount is 0 or more.
        state.setJackpot(amount);
        src.method_9226(() -> class_2561.method_43470("Jackpot set to " + amount + " coins.").method_27692(class_124.field_1076), true);
        return 1;
    }

    private static int adminJackpotAdd(CommandContext<class_2168> ctx) {
        long amount = LongArgumentType.getLong(ctx, "amount");
        class_2168 src = ctx.getSource();
        CasinoState state = CasinoState.get(src.method_9211());
        state.addToJackpot(amount);
        // state.jackpot is read inside the feedback supplier, after addToJackpot, so the message
        // shows the new total, e.g. 100 plus 25 shows 125.
        src.method_9226(() -> class_2561.method_43470("Jackpot increased by " + amount + ". Now " + state.jackpot + " coins.").method_27692(class_124.field_1076), true);
        return 1;
    }

    private static int adminJackpotReset(CommandContext<class_2168> ctx) {
        class_2168 src = ctx.getSource();
        CasinoState state = CasinoState.get(src.method_9211());
        // Resets through takeJackpot, the same call the full reset uses.
        state.takeJackpot();
        src.method_9226(() -> class_2561.method_43470("Jackpot has been reset.").method_27692(class_124.field_1076), true);
        return 1;
    }
}
