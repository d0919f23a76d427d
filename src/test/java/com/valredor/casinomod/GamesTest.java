/*
 * Plays each casino game many times through its command and checks that the payout matches the
 * game's rule for whatever random outcome the game prints. The play helper records balance and
 * jackpot before a round, runs it, reads the coins paid from the printed lines and asserts the
 * bet, the jackpot share and the payout. Each game test then parses the printed outcome and works
 * out the expected payout on its own. The last tests cover the bet words half and all, and
 * refusals that must leave balance and jackpot untouched.
 */
package com.valredor.casinomod;

import static com.valredor.casinomod.CasinoServer.assertSaid;
import static com.valredor.casinomod.CasinoServer.find;
import static com.valredor.casinomod.CasinoServer.paid;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each game through its command: the bet, the jackpot's share and the payout for the announced outcome. */
class GamesTest {
    /**
     * Repeating each game checks many random outcomes; the expected payout is worked out from the
     * printed result, so any outcome can be verified.
     */
    private static final int ROUNDS = 40;
    private static final long BET = 100;

    @TempDir
    Path world;
    CasinoServer casino;

    @BeforeEach
    void start() {
        casino = new CasinoServer(world);
        // A million coins cover every round at the 100 bet, so no round is refused for lack of
        // funds.
        casino.setBalance("Steve", 1_000_000);
    }

    /**
     * Plays one round and checks that the bet was taken, 5% of it (at least 1 coin) went to the
     * jackpot, and the payout the game reported was credited; gives the payout and what was said.
     */
    private Round play(String command, long bet) {
        long balance = casino.balance("Steve");
        long jackpot = casino.state().jackpot;
        // The jackpot's share is a twentieth of the bet, at least 1: a bet of 100 gives 5, 500
        // gives 25, and 10 or 15 give 0, which is raised to 1.
        long share = Math.max(1, bet / 20);
        List<String> out = casino.run("Steve: /casino " + command);
        boolean jackpotWon = out.contains("[Steve] *** JACKPOT! TRIPLE 7! ***");
        long paid = paid(out, bet);
        assertEquals(balance - bet + paid, casino.balance("Steve"), out::toString);
        // A triple-seven win pays out the pot and puts it back to 5000; otherwise the pot has
        // grown by the share.
        assertEquals(jackpotWon ? 5_000 : jackpot + share, casino.state().jackpot, out::toString);
        // The pot after this round's share is what a jackpot win pays, so the slots test receives
        // it as the expected payout.
        return new Round(out, paid, jackpot + share);
    }

    private record Round(List<String> out, long paid, long jackpotBeforePayout) {
    }

    @Test
    void slotsPayPairsTriplesAndTheJackpotForTripleSevens() {
        // A triple of one of these symbols pays the bet times its factor, cast down to whole
        // coins: GRAPE gives 450 and DIAMOND 2500.
        Map<String, Double> triple = Map.of("CHERRY", 3.0, "BELL", 5.0, "DIAMOND", 25.0, "STAR", 10.0, "LEMON", 4.0, "GRAPE", 4.5);
        for (int i = 0; i < ROUNDS; i++) {
            Round round = play("slots " + BET, BET);
            Matcher reels = find(round.out(), "\\[Steve] \\[Slots] \\[ (\\S+) \\| (\\S+) \\| (\\S+) ]");
            String a = reels.group(1), b = reels.group(2), c = reels.group(3);
            long expected;
            // Three 7s pay the jackpot as it stood after this bet's share, and any other triple
            // uses the table; any two matching reels pay 150, one and a half times the bet.
            if (a.equals(b) && b.equals(c)) expected = a.equals("7") ? round.jackpotBeforePayout() : (long) (BET * triple.get(a));
            else if (a.equals(b) || b.equals(c) || a.equals(c)) expected = 150;
            else expected = 0;
            assertEquals(expected, round.paid(), round.out()::toString);
        }
    }

    @Test
    void blackjackPaysNaturalsWinsAndPushesAfterTheDealerDrawsTo17() {
        for (int i = 0; i < ROUNDS; i++) {
            Round round = play("blackjack " + BET, BET);
            Matcher mine = find(round.out(), "\\[Steve] \\[Blackjack] Your hand: (.+) \\((\\d+)\\)");
            Matcher dealer = find(round.out(), "\\[Steve] \\[Blackjack] Dealer: +(.+) \\((\\d+)\\)");
            String[] myCards = mine.group(1).split(" "), dealerCards = dealer.group(1).split(" ");
            int me = Integer.parseInt(mine.group(2)), house = Integer.parseInt(dealer.group(2));
            assertEquals(total(myCards), me);
            assertEquals(total(dealerCards), house);
            // The dealer must end on 17 or more; if it drew past two cards, its hand before the
            // last card totalled under 17, so it drew only while under 17.
            assertTrue(house >= 17 && (dealerCards.length == 2 || total(List.of(dealerCards).subList(0, dealerCards.length - 1).toArray(String[]::new)) < 17));
            boolean natural = myCards.length == 2 && me == 21, dealerNatural = dealerCards.length == 2 && house == 21;
            // A two-card 21 pays 250 unless the dealer also has one; a dealer bust or a higher
            // player total pays 200, double the bet; a tie returns the 100 bet through the push
            // line; anything else pays nothing.
            long expected = natural && !dealerNatural ? 250 : house > 21 || me > house ? 200 : me == house ? BET : 0;
            assertEquals(expected, round.paid(), round.out()::toString);
        }
    }

    /** Aces count 11, each dropping to 1 while the hand is over 21; J, Q and K count 10. */
    private static int total(String[] cards) {
        // For example A, A, 9 first sums to 31, then one ace drops by 10 to give 21, and the loop
        // stops once the total is at or below 21.
        int total = 0, aces = 0;
        for (String card : cards) {
            if (card.equals("A")) aces++;
            // Number cards such as 10 are not in "JQK", so they are parsed as integers.
            total += card.equals("A") ? 11 : "JQK".contains(card) ? 10 : Integer.parseInt(card);
        }
        for (; total > 21 && aces > 0; aces--) total -= 10;
        return total;
    }

    @Test
    void coinflipPaysDoubleOnTheCalledSide() {
        for (int i = 0; i < ROUNDS; i++) {
            // The side is typed as "Heads" but reported in lower case, so a correct call, which
            // pays 200, is matched regardless of case.
            Round round = play("coinflip " + BET + " Heads", BET);
            String side = find(round.out(), "\\[Steve] \\[Coinflip] Coin landed on: (heads|tails)").group(1);
            assertEquals(side.equals("heads") ? 200 : 0, round.paid());
        }
    }

    @Test
    void dicePaysTheMultiplierOfThePickedSum() {
        // A correct guess of 2 pays 30 times the bet, of 7 three and a half times, and of 10 eight
        // times.
        Map<Integer, Long> payouts = Map.of(2, 3000L, 7, 350L, 10, 800L);
        for (int i = 0; i < 3 * ROUNDS; i++) {
            // Cycles through the three picks so each gets ROUNDS rounds.
            int pick = List.of(2, 7, 10).get(i % 3);
            Round round = play("dice " + BET + " " + pick, BET);
            Matcher roll = find(round.out(), "\\[Steve] \\[Dice] You rolled: ([1-6]) \\+ ([1-6]) = (\\d+)");
            int sum = Integer.parseInt(roll.group(3));
            assertEquals(Integer.parseInt(roll.group(1)) + Integer.parseInt(roll.group(2)), sum);
            assertEquals(sum == pick ? payouts.get(pick) : 0, round.paid());
        }
    }

    @Test
    void roulettePaysColoursRangesAndNumbers() {
        // The red numbers; 0 must be printed as green and every other number as black.
        Set<Integer> reds = Set.of(1, 3, 5, 7, 9, 12, 14, 16, 18, 19, 21, 23, 25, 27, 30, 32, 34, 36);
        List<String> choices = List.of("red", "black", "green", "odd", "even", "low", "high", "0", "17");
        for (int i = 0; i < 5 * choices.size(); i++) {
            String choice = choices.get(i % choices.size());
            Round round = play("roulette " + BET + " " + choice, BET);
            Matcher ball = find(round.out(), "\\[Steve] \\[Roulette] Ball landed on (\\d+) (red|black|green)");
            int n = Integer.parseInt(ball.group(1));
            assertEquals(n == 0 ? "green" : reds.contains(n) ? "red" : "black", ball.group(2));
            boolean win = switch (choice) {
                case "red" -> reds.contains(n);
                case "black" -> n != 0 && !reds.contains(n);
                case "green", "0" -> n == 0;
                // 0 % 2 is 0, so 0 never counts as odd, while "even" and "black" exclude 0
                // explicitly.
                case "odd" -> n % 2 == 1;
                case "even" -> n != 0 && n % 2 == 0;
                case "low" -> n >= 1 && n <= 18;
                case "high" -> n >= 19;
                default -> n == 17;
            };
            // "green" and "0" both win on 0 but pay 14 and 50 times; the single number 17 pays 35
            // times, and every other choice pays double.
            long multiplier = switch (choice) { case "green" -> 14; case "0" -> 50; case "17" -> 35; default -> 2; };
            assertEquals(win ? BET * multiplier : 0, round.paid(), round.out()::toString);
        }
    }

    @Test
    void betWordsHalfAllAndNumbers() {
        casino.setBalance("Steve", 1001);
        // Half of 1001 rounds down to 500, the bet that play checks was taken.
        play("coinflip half heads", 500);
        casino.setBalance("Steve", 10);
        // The bet word is accepted in capitals and stakes the whole 10; the share of 0 is raised
        // to 1.
        play("coinflip ALL tails", 10);
        casino.setBalance("Steve", 15);
        // 15 is above the minimum of 10, and its share of 0 is also raised to 1.
        play("dice 15 7", 15);
    }

    @Test
    void refusedBetsAndChoicesCostNothing() {
        casino.setBalance("Steve", 0);
        // With no coins, "half" and "all" are refused before any amount is worked out.
        assertRefused("coinflip half heads", "You have no coins to bet.");
        assertRefused("slots all", "You have no coins to bet.");
        casino.setBalance("Steve", 500);
        assertRefused("slots 0", "Bet must be a positive number, 'half', or 'all'.");
        assertRefused("blackjack lots", "Invalid bet 'lots'. Use a number, 'half', or 'all'.");
        assertRefused("slots 9", "Minimum bet is 10 coins.");
        // The maximum is checked before the balance: 1000001 is also more than the 500 held, yet
        // it gets the maximum message.
        assertRefused("slots 1000001", "Maximum bet is 1000000 coins.");
        assertRefused("blackjack 501", "You don't have enough coins. Balance: 500");
        assertRefused("coinflip 50 edge", "Choose either 'heads' or 'tails'.");
        // A dice sum above 12 fails while the argument is parsed, and the dispatcher reports that
        // parse error instead of an unknown command.
        assertRefused("dice 50 13", "Integer must not be more than 12, found 13");
        assertRefused("roulette 50 purple", "Unknown bet. Choose red, black, green, odd, even, low, high, or 0-36.");
        // A number outside 0-36 gets a different message from an unknown word.
        assertRefused("roulette 50 37", "Pick a number 0-36 or red/black/green/odd/even/low/high.");
    }

    private void assertRefused(String command, String message) {
        // A refused command must leave both balance and jackpot as they were, so no share is taken
        // before the checks pass.
        long balance = casino.balance("Steve");
        long jackpot = casino.state().jackpot;
        List<String> out = casino.run("Steve: /casino " + command);
        assertSaid(out, "[Steve] " + message);
        assertEquals(balance, casino.balance("Steve"));
        assertEquals(jackpot, casino.state().jackpot);
    }
}
