/*
 * Robolectric tests of the bidding round, run by drawing frames through GameDriver. They check
 * that computer seats bid or pass in turn from the seat after the dealer, and that a lone bid
 * sends the turn straight to the dealer. They check that after each step only the seat that acted
 * has its label in blue, even when label updates queue up. When bidding ends, the best bid shows
 * under its team, other seats' labels are cleared, the maker leads and your hand is resorted for
 * the bid.
 */
package com.games.lexso.sixhandedeuchre;

import android.graphics.Color;
import android.os.Looper;
import android.os.MessageQueue;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The computer seats bid, whose turn it is, and the end of bidding. */
@RunWith(RobolectricTestRunner.class)
public class BiddingTest {

    /**
     * No jacks and no ace; a computer seat holding this hand passes in these tests.
     */
    private static final String[] WEAK = {"ten heart", "queen heart", "king heart", "ten spade", "queen spade", "king spade", "ten club", "king diamond"};
    /**
     * Seat name labels by seat index, with txtYOU at index 3, your seat.
     */
    private static final int[] LABELS = {R.id.txtCPU1, R.id.txtCPU2, R.id.txtCPU3, R.id.txtYOU, R.id.txtCPU4, R.id.txtCPU5};

    private static GameDriver started() {
        GameDriver game = GameDriver.launch().surface();
        game.frame();
        return game;
    }

    @Test
    public void seatsAfterTheDealerBidInTurnAndAloneGoesToTheDealer() {
        GameDriver game = started(); // seat 0 deals
        game.deal(1, WEAK);
        // Seat 2's two diamond jacks and ace make it bid 3 diamond; seat 4's paired diamonds and
        // heart jacks make it go alone.
        game.deal(2, "jack diamond", "jack diamond", "ace diamond", "ten spade", "queen spade", "king spade", "ten club", "queen club");
        game.deal(4, "jack diamond", "jack diamond", "jack heart", "jack heart", "ace diamond", "ace diamond", "king diamond", "king diamond");
        game.deal(5, WEAK);
        game.deal(0, WEAK);

        game.until(() -> game.state.getCurrentPlayer() == 2, "seat 1's bid");
        // Seat 1, first after the dealer, passes: its Pass label shows and its bid stays null.
        assertEquals("Pass", game.shows(R.id.txtCPU2Pass));
        assertNull(game.state.getPlayerByIndex(1).getBid());
        game.until(() -> game.state.getCurrentPlayer() == 3, "seat 2's bid");
        // The quantity label shows text, while the bid label shows the suit image's name, as read
        // by GameDriver.shows.
        assertEquals("3", game.shows(R.id.txtCPU3Qty));
        assertEquals("diamond", game.shows(R.id.txtCPU3Bid));
        assertEquals(2, game.state.getLastBid().getPlayer());
        game.until(() -> game.shown(R.id.bidlayout), "your bid panel");
        // You pass so that seat 4 bids next.
        game.click(R.id.passbutton);

        game.until(() -> game.state.getCurrentPlayer() != 4, "seat 4's bid");
        assertEquals(0, game.state.getCurrentPlayer()); // seat 5 is skipped
        // A lone bid shows Alone in the quantity label and its suit in the BidAln label.
        assertEquals("Alone", game.shows(R.id.txtCPU4Qty));
        assertEquals("diamond", game.shows(R.id.txtCPU4BidAln));
        game.until(() -> !GameState.BIDDING_STATE.equals(game.state.getCurrentState()), "the dealer's bid");
        // The dealer passes and bidding ends; seat 5 never acted, so its Pass label is not shown,
        // and the lone bid stands with quantity 8.
        assertEquals("Pass", game.shows(R.id.txtCPU1Pass));
        assertEquals("", game.shows(R.id.txtCPU5Pass));
        assertEquals(4, game.state.getLastBid().getPlayer());
        assertTrue(game.state.getLastBid().isAlone());
        assertEquals(8, game.state.getLastBid().getQuantity());
    }

    /**
     * After each step, the seat that acted is the only one drawn in blue. The UI thread is kept
     * busy while a step runs, as it may be on a device, so the step's label updates queue up
     * together and must keep their order.
     */
    @Test
    public void actingSeatIsTheOnlyOneHighlighted() throws InterruptedException {
        GameDriver game = started();
        // Every computer seat gets WEAK; your hand stays as dealt.
        for (int seat = 0; seat < 6; seat++) if (seat != 3) game.deal(seat, WEAK);
        MessageQueue uiQueue = Looper.getMainLooper().getQueue();
        int steps = 0;
        while (steps < 6) {
            int actor = game.state.getCurrentPlayer();
            // bidCounter is static; if it has not moved after the frame, no seat acted and the
            // loop draws again without counting a step.
            int counter = GameState.bidCounter;
            CountDownLatch drawn = new CountDownLatch(1);
            // Enqueueing on a MessageQueue synchronizes on the queue, so while this lock is held
            // for 200 ms every post to the UI thread waits, and one step's label updates pile up
            // together.
            synchronized (uiQueue) {
                game.view.queueEvent(() -> {
                    game.renderer.onDrawFrame(null);
                    drawn.countDown();
                });
                Thread.sleep(200);
            }
            // The frame must finish on the GL thread within 10 seconds; settle then joins the
            // renderer's threads and runs the queued posts in order.
            assertTrue(drawn.await(10, TimeUnit.SECONDS));
            game.settle();
            if (GameState.bidCounter == counter) continue;
            steps++;
            // Only the seat that acted is drawn #2E2EFE; every other label must be white, so a
            // stale highlight fails here.
            for (int seat = 0; seat < 6; seat++) {
                int colour = ((TextView) game.activity.findViewById(LABELS[seat])).getCurrentTextColor();
                assertEquals("seat " + seat + " after seat " + actor + "'s step",
                        seat == actor ? Color.parseColor("#2E2EFE") : Color.WHITE, colour);
            }
            // On your own step the panel opens and you pass; six counted steps give each seat one
            // turn.
            if (actor == 3) {
                game.until(() -> game.shown(R.id.bidlayout), "your bid panel");
                game.click(R.id.passbutton);
            }
        }
    }

    @Test
    public void bestBidShowsUnderItsTeamAndYourHandIsResorted() {
        GameDriver game = started();
        // Labels are filled in first so the test can see which the end of bidding clears: seat 0's
        // Pass label and seat 1's quantity.
        game.text(R.id.txtCPU1Pass).setText("Pass");
        game.text(R.id.txtCPU2Qty).setText("4");
        // Seat 1 holds the standing 4 hi, and setting BIDDING_COMPLETE_STATE moves the game
        // straight on to play.
        game.state.setLastBid(GameDriver.bid("hi", 4, false, 1));
        game.state.setCurrentState(GameState.BIDDING_COMPLETE_STATE);
        game.until(() -> GameState.PLAYING_HAND_STATE.equals(game.state.getCurrentState()), "play");
        game.settle();

        // Seat 1 is on your side, so its bid shows under Us while the Them quantity stays hidden.
        assertEquals("4", game.shows(R.id.txtUsQty));
        assertEquals("HI", game.shows(R.id.txtUsBid));
        assertFalse(game.shown(R.id.txtThemQty));
        assertEquals("", game.text(R.id.txtCPU1Pass).getText().toString());
        assertEquals("4", game.text(R.id.txtCPU2Qty).getText().toString()); // the maker's bid stays
        // The maker, seat 1, leads, and the static current suit becomes hi.
        assertEquals(1, game.state.getCurrentPlayer()); // the maker leads
        assertEquals("hi", GameState.mCurrentSuit);

        List<CardIdentifier> hand = game.state.getPlayerByIndex(3).getCards();
        List<CardIdentifier> sorted = new ArrayList<>(hand);
        // Your model hand must be in CardComparator("hi", "heart") order, and the views must
        // follow it card for card.
        Collections.sort(sorted, new CardComparator("hi", "heart"));
        assertEquals(sorted, hand);
        for (int i = 0; i < 8; i++) assertEquals(hand.get(i).getRank() + hand.get(i).getSuit(), game.hand().get(i).getRank() + game.hand().get(i).getSuit());
    }
}
