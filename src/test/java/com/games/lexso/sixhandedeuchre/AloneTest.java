/*
 * Robolectric tests of the card exchange after a lone bid. Each test sets an 8-trick lone bid for
 * one seat, deals chosen hands through GameDriver, sets BIDDING_COMPLETE_STATE and draws frames
 * until play starts. The three cases are a computer seat with computer partners, a computer seat
 * whose partner is you and gets one card through the alone panel, and you going alone, taking your
 * partners' cards by touching them and giving back cards of your own. The checks read both the
 * model hands in GameState and the renderer's card views, which are read by reflection.
 */
package com.games.lexso.sixhandedeuchre;

import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Going alone. */
@RunWith(RobolectricTestRunner.class)
public class AloneTest {

    /**
     * No jacks, so any jack the lone seat ends with must have come from a partner.
     */
    private static final String[] WEAK = {"nine club", "ten club", "nine spade", "ten spade", "nine diamond", "ten diamond", "queen club", "queen spade"};

    /** A partner's hand: this card and seven low ones. */
    private static String[] partner(String best) {
        // The filler repeats cards from WEAK; deal writes card names without checking the deck, so
        // duplicates are accepted.
        return new String[] {best, "nine spade", "ten spade", "nine diamond", "ten diamond", "queen club", "queen spade", "ten club"};
    }

    /** Bidding has ended with this lone bid. */
    private static GameDriver aloneBid(String type, int seat) {
        // Creating the surface and drawing one frame starts the game, then the winning bid is set
        // directly as 8 tricks, alone, for the given seat.
        GameDriver game = GameDriver.launch().surface();
        game.frame();
        game.state.setLastBid(GameDriver.bid(type, 8, true, seat));
        return game;
    }

    private static List<String> names(List<CardIdentifier> cards) {
        List<String> names = new ArrayList<>();
        // Formats cards as "rank suit", the same form the deal strings use, so hands compare
        // directly with them.
        for (CardIdentifier ci : cards) names.add(ci.getRank() + " " + ci.getSuit());
        return names;
    }

    private static boolean enabled(GameDriver game) {
        ImageButton accept = (ImageButton) game.activity.findViewById(R.id.acceptbutton);
        // The drawn image and the enabled flag must agree, so a button drawn as enabled can never
        // ignore presses.
        boolean drawnEnabled = game.backgroundOf(R.id.acceptbutton) == R.drawable.acceptbutton;
        assertEquals(drawnEnabled, accept.isEnabled());
        return accept.isEnabled();
    }

    @Test
    public void seatWithComputerPartnersTakesTheirBestCardsAndTheySitOut() {
        // Seat 0 goes alone in hearts, and seats 2 and 4 each hold one jack.
        GameDriver game = aloneBid("heart", 0);
        game.deal(0, WEAK);
        game.deal(2, partner("jack heart"));
        game.deal(4, partner("jack diamond"));
        // Setting this state skips the bidding and starts the exchange.
        game.state.setCurrentState(GameState.BIDDING_COMPLETE_STATE);
        game.until(() -> GameState.PLAYING_HAND_STATE.equals(game.state.getCurrentState()), "play");
        List<String> hand = names(game.state.getPlayerByIndex(0).getCards());
        assertTrue(hand.toString(), hand.contains("jack heart") && hand.contains("jack diamond"));
        @SuppressWarnings("unchecked")
        List<Card> views = (List<Card>) GameDriver.get(game.renderer, "cpu1Cards");
        List<String> shown = new ArrayList<>();
        for (Card c : views) shown.add(c.getRank() + " " + c.getSuit());
        Collections.sort(hand);
        Collections.sort(shown);
        assertEquals(hand, shown);

        game.until(() -> game.state.getCurrentPlayer() == 3 && (Boolean) GameDriver.get(game.renderer, "isPlayerSelected"), "your turn");
        // Scanning from the right, the first card not disabled is played, so the touch always
        // lands on a legal card.
        for (int i = 7; i >= 0; i--) {
            if (!(Boolean) GameDriver.get(game.hand().get(i), "isDisabled")) {
                game.touchCard(i);
                break;
            }
        }
        game.until(() -> GameState.ROUND_COMPLETE_STATE.equals(game.state.getCurrentState()), "the trick's end");
        // The TreeSet sorts the tricks map's keys; seats 2 and 4 are absent because the lone
        // seat's partners sit out.
        assertEquals("[0, 1, 3, 5]", new java.util.TreeSet<>(game.state.getTricks().keySet()).toString());
    }

    @Test
    public void seatWithYouAsPartnerTakesTheCardYouMarkOnAccept() {
        // Seat 1 goes alone in spades, and you at seat 3, its partner, hold the jack of spades.
        GameDriver game = aloneBid("spade", 1);
        game.deal(3, "jack spade", "nine heart", "ten heart", "nine diamond", "ten diamond", "queen club", "queen heart", "ten club");
        game.deal(1, WEAK);
        game.state.setCurrentState(GameState.BIDDING_COMPLETE_STATE);
        game.until(() -> game.shown(R.id.allayout), "the alone panel");
        // The prompt names the lone seat by its label CPU2, and accept stays disabled until a card
        // is marked.
        assertEquals("CPU2 is going alone: choose a card to give", game.text(R.id.txtalone).getText().toString());
        assertFalse(enabled(game));

        game.frame();
        game.touchCard(0); // the jack of spades, first after sorting for spades
        // Touching only marks the card, and marking enables accept.
        assertTrue(game.hand().get(0).getIsAloneSelected());
        assertTrue(enabled(game));
        game.click(R.id.acceptbutton);
        // Accept hides the panel at once; once play starts, seat 1 holds the jack and your view of
        // the given card is hidden.
        assertFalse(game.shown(R.id.allayout));
        game.until(() -> GameState.PLAYING_HAND_STATE.equals(game.state.getCurrentState()), "play");
        assertTrue(names(game.state.getPlayerByIndex(1).getCards()).contains("jack spade"));
        assertFalse((Boolean) GameDriver.get(game.hand().get(0), "isVisible"));
    }

    @Test
    public void youTakeYourPartnersBestCardsAndGiveBackYourOwn() {
        // You at seat 3 go alone in hearts, and seats 1 and 5 each hold one jack.
        GameDriver game = aloneBid("heart", 3);
        game.deal(3, WEAK);
        game.deal(1, partner("jack heart"));
        game.deal(5, partner("jack diamond"));
        game.state.setCurrentState(GameState.BIDDING_COMPLETE_STATE);
        game.until(() -> game.shown(R.id.allayout), "the alone panel");
        assertEquals("You are going alone: take your partners' cards", game.text(R.id.txtalone).getText().toString());

        game.frame();
        // GameDriver.touch maps world to pixels on a 1080 by 1920 surface: x = (-0.29 / 0.5625 +
        // 1) / 2 * 1080 = 261.6 and y = (1 + 0.3) / 2 * 1920 = 1248.
        game.touch(-0.29f, -0.3f); // the first offered card
        game.frame();
        // Taking a card makes nine in your hand and disables accept; giving card 0 back restores
        // eight and enables it again.
        assertEquals(9, game.hand().size());
        assertFalse(enabled(game));
        game.touchCard(0); // given back
        game.frame();
        assertEquals(8, game.hand().size());
        assertTrue(enabled(game));
        // Here x = (0.07 / 0.5625 + 1) / 2 * 1080 = 607.2, with y again 1248.
        game.touch(0.07f, -0.3f); // the second offered card
        game.frame();
        game.touchCard(0);
        assertTrue(enabled(game));
        game.click(R.id.acceptbutton);
        game.until(() -> GameState.PLAYING_HAND_STATE.equals(game.state.getCurrentState()), "play");

        List<String> hand = names(game.state.getPlayerByIndex(3).getCards());
        // The final hand has eight cards with both jacks, and every view shows its model card in
        // the same order.
        assertEquals(8, hand.size());
        assertTrue(hand.toString(), hand.contains("jack heart") && hand.contains("jack diamond"));
        for (int i = 0; i < 8; i++) assertEquals(hand.get(i), game.hand().get(i).getRank() + " " + game.hand().get(i).getSuit());
    }
}
