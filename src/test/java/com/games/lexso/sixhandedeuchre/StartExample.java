/*
 * Prints a game's opening. After launching the game and calling surface(), it runs frames one at a
 * time and prints the scores and each seat's shown name, pass, quantity, bid and alone text
 * whenever that line changes. It stops once your bid panel is shown, and it asserts nothing.
 */
package com.games.lexso.sixhandedeuchre;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: launches the app from its title screen, opens the game, and plays the surface's part
 * while the computer seats bid, printing the table, until your bid panel opens.
 * Run: mvn -q test -Dtest=StartExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    /**
     * One row per seat in seat order 0 to 5, with you at index 3. The name field comes first, then
     * the fields that table() prints only when not empty; only seats 4 and 5 have an alone field.
     */
    private static final int[][] SEATS = {
            {R.id.txtCPU1, R.id.txtCPU1Pass, R.id.txtCPU1Qty, R.id.txtCPU1Bid},
            {R.id.txtCPU2, R.id.txtCPU2Pass, R.id.txtCPU2Qty, R.id.txtCPU2Bid},
            {R.id.txtCPU3, R.id.txtCPU3Pass, R.id.txtCPU3Qty, R.id.txtCPU3Bid},
            {R.id.txtYOU, R.id.txtYOUPass, R.id.txtYOUQty, R.id.txtYOUBid},
            {R.id.txtCPU4, R.id.txtCPU4Pass, R.id.txtCPU4Qty, R.id.txtCPU4Bid, R.id.txtCPU4BidAln},
            {R.id.txtCPU5, R.id.txtCPU5Pass, R.id.txtCPU5Qty, R.id.txtCPU5Bid, R.id.txtCPU5BidAln}};

    @Test
    public void play() {
        GameDriver game = GameDriver.launch().surface();
        System.out.println("Dealer: seat " + game.state.getCurrentDealer() + "; your hand: " + hand(game));
        String last = "";
        while (!game.shown(R.id.bidlayout)) {
            game.frame();
            String now = table(game);
            // Comparing with the last line prints the table only when a frame has changed it.
            if (!now.equals(last)) System.out.println(now);
            last = now;
        }
        System.out.println("Your bid panel is open.");
    }

    private static String table(GameDriver game) {
        StringBuilder sb = new StringBuilder("Us " + game.shows(R.id.txtusscore) + " | Them "
                + game.shows(R.id.txtthemscore) + " |");
        for (int[] seat : SEATS) {
            sb.append(' ').append(game.shows(seat[0]));
            for (int i = 1; i < seat.length; i++) {
                String s = game.shows(seat[i]);
                if (!s.isEmpty()) sb.append(' ').append(s);
            }
            sb.append(" |");
        }
        return sb.toString();
    }

    /**
     * Lists seat 3's cards, which are yours, each followed by a comma and a space.
     */
    private static String hand(GameDriver game) {
        StringBuilder sb = new StringBuilder();
        for (CardIdentifier ci : game.state.getPlayerByIndex(3).getCards()) {
            sb.append(ci.getRank()).append(' ').append(ci.getSuit()).append(", ");
        }
        return sb.toString();
    }
}
