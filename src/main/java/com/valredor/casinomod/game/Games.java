/*
 * Runs each casino game for one player in a single call. validateBet checks the bet limits and the
 * balance, then placeBet takes the stake from the server's CasinoState and adds a jackpot share.
 * The shared SecureRandom then rolls the outcome, and payout or noPayout reports the result. Each
 * game checks its own input (coin side, dice pick, roulette choice) after validateBet but before
 * placeBet, so rejected input costs nothing. Winnings are credited as the full return, stake
 * included, because the stake was already removed.
 */
package com.valredor.casinomod.game;

import com.valredor.casinomod.state.CasinoState;

import java.security.SecureRandom;
import java.util.Random;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_5250;

/**
 * All casino games live here. Each game:
 * <ol>
 *   <li>deducts the bet from the player immediately and adds 5% of it to the jackpot,</li>
 *   <li>rolls the outcome,</li>
 *   <li>credits the payout (if applicable),</li>
 *   <li>sends a narrated chat message, and</li>
 *   <li>may broadcast a global message.</li>
 * </ol>
 */
public final class Games {

    /**
     * Both limits are inclusive: validateBet rejects only bets strictly below MIN_BET or strictly
     * above MAX_BET.
     */
    public static final long MIN_BET = 10L;
    public static final long MAX_BET = 1_000_000L;

    /**
     * Applied in placeBet and truncated toward zero, with a floor of one coin.
     */
    public static final double JACKPOT_CONTRIBUTION = 0.05; // 5% of every bet

    /**
     * Shared by every game and every player.
     */
    private static final Random RNG = new SecureRandom();

    private Games() {}

    /**
     * Checks run in order: minimum, then maximum, then balance. Only the first failure is
     * reported, with false returned. Nothing is deducted here; placeBet does that.
     */
    public static boolean validateBet(class_3222 player, long bet) {
        if (bet < MIN_BET) {
            player.method_7353(class_2561.method_43470("Minimum bet is " + MIN_BET + " coins.")
                    .method_27692(class_124.field_1061), false);
            return false;
        }
        if (bet > MAX_BET) {
            player.method_7353(class_2561.method_43470("Maximum bet is " + MAX_BET + " coins.")
                    .method_27692(class_124.field_1061), false);
            return false;
        }
        // The state is looked up through the server of the player's world on each call, not
        // cached.
        CasinoState s = CasinoState.get(player.method_51469().method_8503());
        if (s.getBalance(player.method_5667()) < bet) {
            player.method_7353(class_2561.method_43470("You don't have enough coins. Balance: "
                    + s.getBalance(player.method_5667()))
                    .method_27692(class_124.field_1061), false);
            return false;
        }
        return true;
    }

    /** Deduct the bet and add jackpot contribution. Must be called after validateBet. */
    private static CasinoState placeBet(class_3222 player, long bet) {
        // The stake can be covered because every caller runs validateBet earlier in the same call.
        CasinoState s = CasinoState.get(player.method_51469().method_8503());
        s.tryDeduct(player.method_5667(), bet);
        // For example, a bet of 10 gives 0.5, which truncates to 0 and is raised to 1; a bet of
        // 1000 gives 50.
        long contribution = Math.max(1, (long) (bet * JACKPOT_CONTRIBUTION));
        s.addToJackpot(contribution);
        return s;
    }

    /**
     * The amount is the whole return, not the profit; the message shows the balance after
     * crediting.
     */
    private static void payout(class_3222 player, CasinoState s, long amount) {
        s.add(player.method_5667(), amount);
        player.method_7353(class_2561.method_43470("You won " + amount + " coins! New balance: "
                + s.getBalance(player.method_5667()))
                .method_27692(class_124.field_1060), false);
    }

    private static void noPayout(class_3222 player, CasinoState s) {
        player.method_7353(class_2561.method_43470("Better luck next time! Balance: "
                + s.getBalance(player.method_5667()))
                .method_27692(class_124.field_1080), false);
    }

    private static void send(class_3222 player, class_5250 t) {
        player.method_7353(t, false);
    }

    // ──────────────────────────────────────────────────────────────
    //  SLOTS  /  3-reel, payouts: triple / pair, triple 7 = jackpot
    // ──────────────────────────────────────────────────────────────
    private static final String[] SLOT_SYMBOLS =
            {"CHERRY", "BELL", "DIAMOND", "7", "STAR", "LEMON", "GRAPE"};
    /**
     * Index-aligned with SLOT_SYMBOLS, SLOT_MULTI and the weights in spinReel, so all four must
     * keep the same order and length.
     */
    private static final class_124[] SLOT_COLORS = {
            class_124.field_1061, class_124.field_1054, class_124.field_1075,
            class_124.field_1065, class_124.field_1076, class_124.field_1054,
            class_124.field_1064
    };

    // Payout multipliers for a triple of each symbol
    private static final double[] SLOT_MULTI = {3, 5, 25, 50, 10, 4, 4.5};

    /**
     * On a triple, a symbol's SLOT_MULTI entry pays out, except index 3, which pays the jackpot
     * instead. Any two matching reels pay 1.5x; anything else pays nothing.
     */
    public static void playSlots(class_3222 player, long bet) {
        if (!validateBet(player, bet)) return;
        CasinoState s = placeBet(player, bet);

        // Spin 3 reels
        int[] reels = new int[3];
        // The three reels are drawn independently with the same weights.
        for (int i = 0; i < reels.length; i++) reels[i] = spinReel();

        class_5250 display = class_2561.method_43470("[ ").method_27692(class_124.field_1063);
        for (int i = 0; i < reels.length; i++) {
            display.method_10852(class_2561.method_43470(SLOT_SYMBOLS[reels[i]]).method_27692(SLOT_COLORS[reels[i]]));
            // A separator goes only between reels, after the first and second.
            if (i < 2) display.method_10852(class_2561.method_43470(" | ").method_27692(class_124.field_1063));
        }
        display.method_10852(class_2561.method_43470(" ]").method_27692(class_124.field_1063));
        send(player, class_2561.method_43470("[Slots] ").method_27692(class_124.field_1065)
                .method_10852(display));

        // Evaluate outcome
        if (reels[0] == reels[1] && reels[1] == reels[2]) {
            int symIdx = reels[0];
            // Index 3 is the "7" symbol, so SLOT_MULTI[3] is never used.
            if (symIdx == 3) { // triple 7s = jackpot
                // The pot is read after placeBet has already added this spin's contribution, so
                // the winner also gets back their own share.
                long jp = s.takeJackpot();
                payout(player, s, jp);
                player.method_7353(class_2561.method_43470("*** JACKPOT! TRIPLE 7! ***").method_27695(class_124.field_1065, class_124.field_1067), false);
                // The broadcast to all players is skipped when the server is null; the player is
                // still paid.
                if (player.method_51469().method_8503() != null) {
                    player.method_51469().method_8503().method_3760().method_43514(
                            class_2561.method_43470(player.method_7334().name() + " just hit the CASINO JACKPOT for " + jp + " coins!")
                                    .method_27695(class_124.field_1065, class_124.field_1067), false);
                }
            } else {
                // Truncated to whole coins: a bet of 100 on three DIAMONDs pays 2500; a bet of 15
                // on three GRAPEs gives 67.5 and pays 67.
                long win = (long) (bet * SLOT_MULTI[symIdx]);
                payout(player, s, win);
            }
        } else if (reels[0] == reels[1] || reels[1] == reels[2] || reels[0] == reels[2]) {
            // pair
            long win = (long) (bet * 1.5);
            // Pair pays 1.5x, truncated: a bet of 15 returns 22. The three comparisons cover any
            // two matching reels once the triple has been ruled out.
            payout(player, s, win);
        } else {
            noPayout(player, s);
        }
    }

    /**
     * Weights sum to 100, so r is 0..99 and each weight is a percentage. For example, r = 55
     * passes the cumulative totals 30 and 52 and stops at 58, giving index 2 (DIAMOND). A "7" is
     * 2% per reel, so a triple 7 comes up 8 times in a million spins.
     */
    private static int spinReel() {
        // Weighted spin: 7 is rare, cherries common
        int[] weights = {30, 22, 6, 2, 10, 18, 12};
        int total = 0;
        for (int w : weights) total += w;
        int r = RNG.nextInt(total);
        int acc = 0;
        for (int i = 0; i < weights.length; i++) {
            acc += weights[i];
            if (r < acc) return i;
        }
        // Not reached, because r is always below the final cumulative total.
        return 0;
    }

    // ──────────────────────────────────────────────────────────────
    //  COINFLIP  /  50/50, pays 2x
    // ──────────────────────────────────────────────────────────────
    public static void playCoinflip(class_3222 player, long bet, String side) {
        if (!validateBet(player, bet)) return;
        // Lower-casing lets "Heads" or "TAILS" match. The side is checked before placeBet so an
        // invalid side costs nothing.
        side = side.toLowerCase();
        if (!side.equals("heads") && !side.equals("tails")) {
            player.method_7353(class_2561.method_43470("Choose either 'heads' or 'tails'.")
                    .method_27692(class_124.field_1061), false);
            return;
        }
        CasinoState s = placeBet(player, bet);
        String flipped = RNG.nextBoolean() ? "heads" : "tails";

        send(player, class_2561.method_43470("[Coinflip] Coin landed on: ").method_27692(class_124.field_1075)
                .method_10852(class_2561.method_43470(flipped).method_27695(class_124.field_1065, class_124.field_1067)));

        if (flipped.equals(side)) {
            // Doubling returns the stake plus an equal win.
            payout(player, s, bet * 2);
        } else {
            noPayout(player, s);
        }
    }

    // ──────────────────────────────────────────────────────────────
    //  DICE  /  pick 2-12, payout depends on the picked sum
    // ──────────────────────────────────────────────────────────────
    private static final double[] DICE_MULTI =
            // index = dice sum; 0 and 1 are unused
            {0, 0, 30, 15, 8, 5, 4, 3.5, 4, 5, 8, 15, 30};

    /**
     * DICE_MULTI is indexed directly by the sum. The 2..12 check means a winning sum always equals
     * a valid pick. For example, picking 7 with a bet of 100 pays 350; the rarest sums, 2 and 12
     * (1 in 36), pay 30x.
     */
    public static void playDice(class_3222 player, long bet, int pick) {
        if (!validateBet(player, bet)) return;
        if (pick < 2 || pick > 12) {
            player.method_7353(class_2561.method_43470("Pick a number between 2 and 12.")
                    .method_27692(class_124.field_1061), false);
            return;
        }
        CasinoState s = placeBet(player, bet);
        // nextInt(6) gives 0..5, so adding one makes a die face from 1 to 6.
        int d1 = RNG.nextInt(6) + 1;
        int d2 = RNG.nextInt(6) + 1;
        int sum = d1 + d2;

        send(player, class_2561.method_43470("[Dice] You rolled: ").method_27692(class_124.field_1075)
                .method_10852(class_2561.method_43470(d1 + " + " + d2 + " = " + sum)
                        .method_27695(class_124.field_1065, class_124.field_1067)));

        if (sum == pick) {
            long win = (long) (bet * DICE_MULTI[sum]);
            payout(player, s, win);
        } else {
            noPayout(player, s);
        }
    }

    // ──────────────────────────────────────────────────────────────
    //  ROULETTE  /  red/black/green, number 0-36, odd/even/low/high
    // ──────────────────────────────────────────────────────────────
    public static void playRoulette(class_3222 player, long bet, String choice) {
        if (!validateBet(player, bet)) return;
        choice = choice.toLowerCase();
        Integer pickedNumber = null;
        try {
            // Text such as "red" throws NumberFormatException and leaves pickedNumber null. A
            // numeric string like "-1" parses and is then rejected by the range check.
            int n = Integer.parseInt(choice);
            if (n < 0 || n > 36) {
                player.method_7353(class_2561.method_43470("Pick a number 0-36 or red/black/green/odd/even/low/high.")
                        .method_27692(class_124.field_1061), false);
                return;
            }
            pickedNumber = n;
        } catch (NumberFormatException ignored) { /* must be a bet type */ }

        // This runs only for non-numeric input, so a valid number skips the bet-type check.
        if (pickedNumber == null && !isValidRouletteBet(choice)) {
            player.method_7353(class_2561.method_43470("Unknown bet. Choose red, black, green, odd, even, low, high, or 0-36.")
                    .method_27692(class_124.field_1061), false);
            return;
        }

        CasinoState s = placeBet(player, bet);

        // 37 equally likely pockets, with a single zero.
        int rolled = RNG.nextInt(37); // 0-36
        String color = colorOf(rolled);
        send(player, class_2561.method_43470("[Roulette] Ball landed on ").method_27692(class_124.field_1075)
                .method_10852(class_2561.method_43470(rolled + " " + color).method_27695(
                        rolled == 0 ? class_124.field_1060 : color.equals("red") ? class_124.field_1061 : class_124.field_1063,
                        class_124.field_1067)));

        boolean win = false;
        long multiplier = 0;

        if (pickedNumber != null) {
            if (rolled == pickedNumber) {
                win = true;
                // A straight-up number pays 35x total, or 50x when the number is 0.
                multiplier = (pickedNumber == 0) ? 50 : 35;
            }
        } else {
            switch (choice) {
                case "red":   if (color.equals("red")) { win = true; multiplier = 2; } break;
                case "black": if (color.equals("black")) { win = true; multiplier = 2; } break;
                // "green" wins only on 0 and pays 14x, less than the 50x paid for picking "0"
                // directly.
                case "green": if (rolled == 0) { win = true; multiplier = 14; } break;
                // Zero is excluded from odd and even; the low and high ranges leave it out by
                // their bounds.
                case "odd":   if (rolled != 0 && rolled % 2 == 1) { win = true; multiplier = 2; } break;
                case "even":  if (rolled != 0 && rolled % 2 == 0) { win = true; multiplier = 2; } break;
                case "low":   if (rolled >= 1 && rolled <= 18) { win = true; multiplier = 2; } break;
                case "high":  if (rolled >= 19 && rolled <= 36) { win = true; multiplier = 2; } break;
            }
        }

        if (win) {
            payout(player, s, bet * multiplier);
        } else {
            noPayout(player, s);
        }
    }

    private static boolean isValidRouletteBet(String s) {
        return s.equals("red") || s.equals("black") || s.equals("green")
                || s.equals("odd") || s.equals("even") || s.equals("low") || s.equals("high");
    }

    /**
     * Anything that is neither 0 nor among the 18 listed reds is black.
     */
    private static String colorOf(int n) {
        if (n == 0) return "green";
        int[] reds = {1, 3, 5, 7, 9, 12, 14, 16, 18, 19, 21, 23, 25, 27, 30, 32, 34, 36};
        for (int r : reds) if (r == n) return "red";
        return "black";
    }

    // ──────────────────────────────────────────────────────────────
    //  BLACKJACK  /  simplified single-player dealer AI (hit to 17)
    // ──────────────────────────────────────────────────────────────
    public static void playBlackjack(class_3222 player, long bet) {
        // The whole hand is settled in one call: the player never draws beyond two cards, and only
        // the dealer draws.
        if (!validateBet(player, bet)) return;
        CasinoState s = placeBet(player, bet);

        int[] playerHand = drawHand();
        int[] dealerHand = drawHand();

        int dealerTotal = handTotal(dealerHand);
        // The dealer draws until reaching at least 17. handTotal counts an ace as 11 whenever that
        // keeps the hand at 21 or less, so a soft 17 such as A,6 stands.
        while (dealerTotal < 17) {
            dealerHand = appendCard(dealerHand);
            dealerTotal = handTotal(dealerHand);
        }
        int playerTotal = handTotal(playerHand);

        send(player, class_2561.method_43470("[Blackjack] Your hand: ").method_27692(class_124.field_1075)
                .method_10852(class_2561.method_43470(formatHand(playerHand) + " (" + playerTotal + ")")
                        .method_27692(class_124.field_1065)));
        send(player, class_2561.method_43470("[Blackjack] Dealer:    ").method_27692(class_124.field_1075)
                .method_10852(class_2561.method_43470(formatHand(dealerHand) + " (" + dealerTotal + ")")
                        .method_27692(class_124.field_1065)));

        // A natural needs exactly two cards; a dealer who reaches 21 by drawing does not have one.
        boolean playerBlackjack = playerHand.length == 2 && playerTotal == 21;
        boolean dealerBlackjack = dealerHand.length == 2 && dealerTotal == 21;

        // Checked first so a player natural beats a drawn dealer 21. When both have naturals, the
        // equal totals fall through to the push branch.
        if (playerBlackjack && !dealerBlackjack) {
            send(player, class_2561.method_43470("BLACKJACK!").method_27695(class_124.field_1065, class_124.field_1067));
            // Truncated: a bet of 100 returns 250, and a bet of 15 returns 37.
            payout(player, s, (long) (bet * 2.5)); // blackjack pays 3:2
            return;
        }
        // Checked before the dealer comparison so a player over 21 loses even when the dealer also
        // busts.
        if (playerTotal > 21) {
            send(player, class_2561.method_43470("Bust!").method_27692(class_124.field_1061));
            noPayout(player, s);
            return;
        }
        if (dealerTotal > 21 || playerTotal > dealerTotal) {
            payout(player, s, bet * 2);
            return;
        }
        if (playerTotal == dealerTotal) {
            send(player, class_2561.method_43470("Push - bet returned.").method_27692(class_124.field_1054));
            // Only the stake comes back; the jackpot contribution taken in placeBet is not
            // returned.
            s.add(player.method_5667(), bet); // refund the bet
            return;
        }
        noPayout(player, s);
    }

    private static int[] drawHand() {
        return new int[]{ drawCard(), drawCard() };
    }

    /**
     * Arrays are fixed-size, so each draw copies the hand into a new array one card longer.
     */
    private static int[] appendCard(int[] hand) {
        int[] n = new int[hand.length + 1];
        System.arraycopy(hand, 0, n, 0, hand.length);
        n[hand.length] = drawCard();
        return n;
    }

    /**
     * Ranks are drawn with replacement, so each is equally likely on every draw, with no deck to
     * run out.
     */
    private static int drawCard() {
        return RNG.nextInt(13) + 1; // 1-13  (1=A, 11=J, 12=Q, 13=K)
    }

    /**
     * Tens and face cards (10 to 13) each count 10.
     */
    private static int handTotal(int[] hand) {
        int total = 0;
        int aces = 0;
        for (int c : hand) {
            if (c == 1) { aces++; total += 11; }
            else if (c >= 10) total += 10;
            else total += c;
        }
        // Aces count 11 first and drop to 1 one at a time while the hand is over 21; e.g. A, A, 9
        // counts 31, then 21.
        while (total > 21 && aces > 0) { total -= 10; aces--; }
        return total;
    }

    /**
     * Produces space-separated card names, for example "A 10 K".
     */
    private static String formatHand(int[] hand) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < hand.length; i++) {
            if (i > 0) sb.append(" ");
            sb.append(cardName(hand[i]));
        }
        return sb.toString();
    }

    /**
     * Ranks 2 to 10 print as their number; only the ace and the face cards get letters.
     */
    private static String cardName(int c) {
        return switch (c) {
            case 1 -> "A";
            case 11 -> "J";
            case 12 -> "Q";
            case 13 -> "K";
            default -> Integer.toString(c);
        };
    }
}
