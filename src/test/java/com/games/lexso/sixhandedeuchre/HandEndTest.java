/*
 * Drives the game activity through a hand's scoring, the next deal, the game-over dialog and the
 * back-button quit dialog, checking state, scores and shown text. score() writes the bid, trick
 * counts and scores straight into the shared state and then waits for the hand-complete state to
 * pass. The results show seats 1, 3 and 5 scoring as us and seats 0, 2 and 4 as them.
 */
package com.games.lexso.sixhandedeuchre;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The hand's end, the game's end, and quitting. */
@RunWith(RobolectricTestRunner.class)
public class HandEndTest {

    private static GameDriver started() {
        GameDriver game = GameDriver.launch().surface();
        game.frame();
        return game;
    }

    /** Scores a hand of eight tricks, us and them, under this bid, from these scores. */
    private static void score(GameDriver game, Bid bid, int usTricks, int themTricks, int usScore, int themScore) {
        // The fields are written before the state change so that the hand-complete step finds
        // them. The wait ends once that step has moved the game on, to dealing or to game over.
        game.state.setLastBid(bid);
        game.state.usTricks = usTricks;
        game.state.themTricks = themTricks;
        game.state.usScore = usScore;
        game.state.themScore = themScore;
        game.state.setCurrentState(GameState.HAND_COMPLETE_STATE);
        game.until(() -> !GameState.HAND_COMPLETE_STATE.equals(game.state.getCurrentState()), "the score");
    }

    @Test
    public void handEndsScoredAndTheNextDealerDeals() {
        GameDriver game = started();
        // Seat 1, on our side, bid 5 and we took 6, so the makers score every trick: 10 + 6 = 16.
        // The other side scores its 2: 20 + 2 = 22.
        score(game, GameDriver.bid("club", 5, false, 1), 6, 2, 10, 20);
        assertEquals(16, game.state.usScore);
        assertEquals(22, game.state.themScore);
        assertEquals("16", game.shows(R.id.txtusscore));
        assertEquals("22", game.shows(R.id.txtthemscore));
        assertEquals(GameState.DEALING_STATE, game.state.getCurrentState());

        // The deal passes to seat 1 and bidding opens on seat 2, the seat after it. Every seat
        // holds 8 cards again and the last bid is reset to quantity 0.
        game.until(() -> GameState.BIDDING_STATE.equals(game.state.getCurrentState()), "the deal");
        assertEquals(1, game.state.getCurrentDealer());
        assertEquals(2, game.state.getCurrentPlayer());
        for (int seat = 0; seat < 6; seat++) assertEquals(8, game.state.getPlayerByIndex(seat).getCards().size());
        assertEquals(0, game.state.getLastBid().getQuantity());
    }

    @Test
    public void makersScoreTheirTricksOrLoseTheBidAndAloneIsSixteen() {
        GameDriver game = started();
        // Seat 0 bid 5 and its side took only 4, so it loses the bid (-5) while our 4 count. Lone
        // hands are worth 16 either way: seat 3 makes all 8 for +16, and seat 4 is set for -16.
        score(game, GameDriver.bid("heart", 5, false, 0), 4, 4, 0, 0); // them set
        assertEquals(-5, game.state.themScore);
        assertEquals(4, game.state.usScore);
        score(game, GameDriver.bid("hi", 8, true, 3), 8, 0, 0, 0); // you alone, made
        assertEquals(16, game.state.usScore);
        assertEquals(0, game.state.themScore);
        score(game, GameDriver.bid("lo", 8, true, 4), 1, 7, 0, 0); // seat 4 alone, set
        assertEquals(-16, game.state.themScore);
        assertEquals(1, game.state.usScore);
        // From 47 each, we make 3 for 50 and they take 5 for 52, which ends the game. From 49 and
        // 47 both reach 52, and the tie plays another hand.
        score(game, GameDriver.bid("lo", 3, false, 5), 3, 5, 47, 47); // 50 to 52: not a tie, game over
        assertEquals(GameState.GAME_COMPLETE_STATE, game.state.getCurrentState());
        score(game, GameDriver.bid("lo", 3, false, 5), 3, 5, 49, 47); // 52 to 52: another hand
        assertEquals(GameState.DEALING_STATE, game.state.getCurrentState());
    }

    @Test
    public void gameEndsAtFiftyYesDealsAnewNoLeaves() {
        GameDriver game = started();
        // Our 3 tricks take 47 to 50, a win; yes zeroes both scores and deals again.
        score(game, GameDriver.bid("spade", 3, false, 1), 3, 5, 47, 5);
        game.until(() -> game.shown(R.id.gclayout), "the game-over dialog");
        assertEquals("You win! Play again?", game.text(R.id.txtgc).getText().toString());
        game.click(R.id.yesbutton);
        assertFalse(game.shown(R.id.gclayout));
        assertEquals(0, game.state.usScore);
        assertEquals(0, game.state.themScore);
        assertEquals("0", game.shows(R.id.txtusscore));
        game.until(() -> GameState.BIDDING_STATE.equals(game.state.getCurrentState()), "a new deal");
        assertEquals(8, game.state.getPlayerByIndex(3).getCards().size());

        // They take 6 from 49 to 55, a loss; no zeroes the score, starts the title screen and
        // finishes the activity.
        score(game, GameDriver.bid("spade", 3, false, 0), 2, 6, 0, 49);
        game.until(() -> game.shown(R.id.gclayout), "the game-over dialog");
        assertEquals("You lose. Play again?", game.text(R.id.txtgc).getText().toString());
        game.click(R.id.nobutton);
        assertEquals(0, game.state.themScore);
        assertEquals(TitleActivity.class.getName(), shadowOf(game.activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(game.activity.isFinishing());
    }

    @Test
    public void backAsksToQuitNoPlaysOnYesLeaves() {
        GameDriver game = started();
        // No leaves the activity open with nothing started, and play goes on; yes starts the title
        // screen.
        game.activity.onBackPressed();
        assertTrue(game.shown(R.id.gclayout));
        assertEquals("Quit the game?", game.text(R.id.txtgc).getText().toString());
        game.click(R.id.nobutton);
        assertFalse(game.shown(R.id.gclayout));
        assertEquals(null, shadowOf(game.activity).getNextStartedActivity());
        assertFalse(game.activity.isFinishing());
        game.until(() -> GameState.bidCounter > 0, "play going on");

        game.activity.onBackPressed();
        game.click(R.id.yesbutton);
        assertEquals(TitleActivity.class.getName(), shadowOf(game.activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(game.activity.isFinishing());
    }
}
