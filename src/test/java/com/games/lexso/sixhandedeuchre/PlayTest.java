/*
 * Plays a trick through the game surface and checks the computer's card choice directly. The first
 * test deals fixed hands and lets seats 0 to 2 play. It then checks which of your cards are
 * greyed, touches cards and the table, and waits for the trick to be taken. The second test calls
 * getCard on a fresh GameState with cards already on the table. GameState.mCurrentSuit and lead
 * are static, so the tests set or read them directly.
 */
package com.games.lexso.sixhandedeuchre;

import android.media.SoundPool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Playing a trick, and the trick's end. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {

    private static CardIdentifier card(String rank, String suit) {
        return new CardIdentifier(rank, suit);
    }

    /**
     * Gives the card a seat has put on the table as "rank suit", or null if that seat has not
     * played in this trick.
     */
    private static String played(GameDriver game, int seat) {
        CardIdentifier ci = game.state.getTricks().get(seat);
        return ci == null ? null : ci.getRank() + " " + ci.getSuit();
    }

    @Test
    public void seatsFollowSuitYouPlayOnlyPlayableCardsAndTheBestCardTakesTheTrick() throws Exception {
        GameDriver game = GameDriver.launch().surface();
        game.frame();
        // Seat 0 made spades and leads its ace of clubs.
        game.state.setLastBid(GameDriver.bid("spade", 3, false, 0));
        game.state.setBestBid(game.state.getLastBid());
        game.deal(0, "ace club", "nine heart", "ten heart", "nine diamond", "ten diamond", "queen heart", "nine club", "king diamond");
        game.deal(1, "jack club", "king club", "nine heart", "ten heart", "nine diamond", "ten diamond", "queen heart", "king heart");
        game.deal(2, "jack club", "nine heart", "ten heart", "nine diamond", "ten diamond", "queen heart", "king heart", "ace heart");
        game.deal(3, "jack club", "ace club", "king club", "nine heart", "ten heart", "queen heart", "nine diamond", "queen diamond");
        game.deal(4, "nine spade", "nine heart", "ten heart", "nine diamond", "ten diamond", "queen heart", "king heart", "ace heart");
        game.deal(5, "queen club", "nine heart", "ten heart", "nine diamond", "ten diamond", "queen heart", "king heart", "ace heart");
        game.state.setCurrentState(GameState.PLAYING_HAND_STATE);

        game.until(() -> game.state.getCurrentPlayer() == 3 && (Boolean) GameDriver.get(game.renderer, "isPlayerSelected"), "your turn");
        assertEquals("ace club", played(game, 0));
        assertEquals("king club", played(game, 1)); // follows clubs, keeps its bower
        assertEquals("jack club", played(game, 2)); // no club: trumps with the bower
        assertEquals("club", GameState.mCurrentSuit);
        List<Card> hand = game.hand();
        boolean[] greyed = new boolean[8];
        for (int i = 0; i < 8; i++) greyed[i] = (Boolean) GameDriver.get(hand.get(i), "isDisabled");
        assertEquals("[true, false, false, true, true, true, true, true]", Arrays.toString(greyed));

        // Touching the table below a card, then two greyed cards, plays nothing: youCI stays null
        // and it is still seat 3's turn. Touching the king of clubs plays it and passes the turn
        // to seat 4.
        game.touch(hand.get(2).getxPosition() + 0.01f, hand.get(2).getyPosition() - hand.get(2).getHeight() - 0.05f); // the table below a card
        game.touchCard(0); // the greyed jack of clubs: a spade now
        game.touchCard(4); // the greyed ten of hearts
        assertNull(GameDriver.get(game.renderer, "youCI"));
        assertEquals(3, game.state.getCurrentPlayer());
        game.touchCard(2);
        assertEquals("king club", played(game, 3));
        assertEquals(4, game.state.getCurrentPlayer());

        // Seat 2's jack of clubs, a trump, takes the trick for them, so seat 2 leads next, one
        // round is counted and the table is emptied.
        game.until(() -> GameState.lead == 2, "the trick's end");
        assertEquals(1, game.state.themTricks);
        assertEquals(0, game.state.usTricks);
        assertEquals(2, game.state.getCurrentPlayer());
        assertEquals("1", game.shows(R.id.txtthemtrick));
        assertEquals(1, game.state.getRoundCount());
        assertEquals(0, game.state.getTricks().size());
        SoundPool sounds = (SoundPool) GameDriver.get(SoundPlayer.getInstance(), "mSoundPool");
        assertEquals(6, shadowOf(sounds).getResourcePlaybacks(R.raw.shuffle).size());
    }

    @Test
    public void computerSeatTrumpsWhenNoTeammateHasTrumped() {
        // Hearts are trump and spades were led. Seat 2's nine and seat 1's ace of spades are both
        // plain, so neither seat 4 (partnered with seat 2) nor seat 5 (partnered with seat 1) has
        // a teammate who trumped. Both play the nine of hearts.
        GameState state = new GameState(RuntimeEnvironment.getApplication());
        state.setLastBid(GameDriver.bid("heart", 4, false, 1));
        state.setBestBid(state.getLastBid());
        GameState.mCurrentSuit = "spade";
        state.getTricks().put(2, card("nine", "spade"));
        state.getTricks().put(1, card("ace", "spade"));
        ArrayList<CardIdentifier> hand = new ArrayList<>(Arrays.asList(card("nine", "heart"), card("ten", "club")));
        assertEquals(card("nine", "heart"), state.getHandAI().getCard(hand, 2, 4));
        assertEquals(card("nine", "heart"), state.getHandAI().getCard(hand, 2, 5)); // seat 1 played a plain spade
    }
}
