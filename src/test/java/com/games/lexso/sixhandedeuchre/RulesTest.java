/*
 * Checks the rules on a fresh GameState built before each test, with no screen: bidding, suit
 * membership and card order, lead and follow choices, dealing, the card given to a lone bidder,
 * and a trick's winner. Hands are written as comma-separated "rank suit" names, so expectations
 * read as text. Some calls read or set the static GameState.mCurrentSuit, so tests set it before
 * relying on it.
 */
package com.games.lexso.sixhandedeuchre;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules that play rests on: bidding, card order, play choices, dealing and tricks. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * A hand that bid() turns into a pass for a seat other than the dealer.
     */
    private static final String WEAK = "ten heart,queen heart,king heart,ten spade,queen spade,king spade,ten club,king diamond";
    private GameState state;

    @Before
    public void newGame() {
        state = new GameState(RuntimeEnvironment.getApplication()); // seat 0 deals
    }

    /**
     * Splits on commas, then each name on its one space into rank and suit, so names carry no
     * extra spaces.
     */
    private static ArrayList<CardIdentifier> cards(String names) {
        ArrayList<CardIdentifier> cards = new ArrayList<>();
        for (String name : names.split(",")) {
            String[] rs = name.split(" ");
            cards.add(new CardIdentifier(rs[0], rs[1]));
        }
        return cards;
    }

    private static String name(CardIdentifier ci) {
        return ci.getRank() + " " + ci.getSuit();
    }

    private static String names(List<CardIdentifier> cards) {
        StringBuilder sb = new StringBuilder();
        for (CardIdentifier ci : cards) sb.append(sb.length() == 0 ? "" : ",").append(name(ci));
        return sb.toString();
    }

    /**
     * Sets the seat and its cards, then asks the bid AI. A pass comes back as null, and a bid that
     * is made also becomes the state's last bid, as the checks after each call show.
     */
    private Bid bid(int seat, String hand) {
        state.setCurrentPlayer(seat);
        state.getBidAI().setCurrentCards(cards(hand));
        return state.getBidAI().makeBid();
    }

    @Test
    public void bidChoice() {
        assertNull(bid(1, WEAK)); // a weak hand passes
        assertNull(state.getLastBid());

        Bid dealer = bid(0, "jack spade,nine heart,queen heart,king heart,ten diamond,queen diamond,ten club,king diamond");
        assertEquals(3, dealer.getQuantity()); // the dealer is held to 3
        assertFalse(dealer.isAlone());

        String three = "jack diamond,jack diamond,ace diamond,ten spade,queen spade,king spade,ten club,queen club";
        // A hand worth 3 in diamonds passes against a standing 5 and leaves seat 4's bid in place.
        // Against a standing 2 it bids 3 diamonds and becomes seat 1's last bid.
        state.setLastBid(GameDriver.bid("club", 5, false, 4));
        assertNull(bid(1, three)); // 3 does not beat a standing 5
        assertEquals(4, state.getLastBid().getPlayer());
        state.setLastBid(GameDriver.bid("club", 2, false, 4));
        Bid made = bid(1, three);
        assertEquals("diamond", made.getType());
        assertEquals(3, state.getLastBid().getQuantity());
        assertEquals(1, state.getLastBid().getPlayer());

        Bid alone = bid(2, "jack diamond,jack diamond,jack heart,jack heart,ace diamond,ace diamond,king diamond,king diamond");
        assertTrue(alone.isAlone());
        assertEquals(8, state.getLastBid().getQuantity());
    }

    @Test
    public void suitsAndOrders() {
        CardComparator comparator = state.getCardComparator();
        // hasCard asks whether a card counts in a suit under a trump. The jack of diamonds counts
        // as a heart, not a diamond, when hearts are trump. It stays a diamond under hi and is no
        // heart under lo.
        CardIdentifier leftBower = new CardIdentifier("jack", "diamond");
        assertTrue(comparator.hasCard("heart", "heart", leftBower));
        assertFalse(comparator.hasCard("diamond", "heart", leftBower));
        assertTrue(comparator.hasCard("diamond", "hi", leftBower));
        assertFalse(comparator.hasCard("heart", "lo", leftBower));

        ArrayList<CardIdentifier> hand = cards("ace spade,nine heart,jack club,ten diamond,jack spade");
        // Under spades the right bower leads, then the left, then the ace of trump; under lo the
        // cards run from nine up to ace.
        Collections.sort(hand, new CardComparator("spade"));
        assertEquals("jack spade,jack club,ace spade,ten diamond,nine heart", names(hand));
        Collections.sort(hand, new CardComparator("hi", "heart"));
        assertEquals("nine heart,jack club,ten diamond,ace spade,jack spade", names(hand));
        Collections.sort(hand, new CardComparator("lo"));
        assertEquals("nine heart,ten diamond,jack club,jack spade,ace spade", names(hand));

        CardEvaluator evaluator = state.getCardEvaluator();
        // With hearts trump, the right bower ranks 13, the left 12, the ace of trump 11 and an
        // off-suit ace 6. Under hi the ace beats the king; under lo the nine beats the ten.
        assertEquals(13, evaluator.getEvaluatorRanking("heart", "jackheart"));
        assertEquals(12, evaluator.getEvaluatorRanking("heart", "jackdiamond"));
        assertEquals(11, evaluator.getEvaluatorRanking("heart", "aceheart"));
        assertEquals(6, evaluator.getEvaluatorRanking("heart", "acespade"));
        assertTrue(evaluator.getEvaluatorRanking("hi", "aceclub") > evaluator.getEvaluatorRanking("hi", "kingclub"));
        assertTrue(evaluator.getEvaluatorRanking("lo", "nineclub") > evaluator.getEvaluatorRanking("lo", "tenclub"));
    }

    @Test
    public void leadAndFollowChoices() {
        state.setLastBid(GameDriver.bid("heart", 4, false, 0));
        state.setBestBid(state.getLastBid());
        HandAI ai = state.getHandAI();
        assertEquals("jack diamond", name(ai.getCard(cards("ace spade,jack diamond,nine club"), 0, 0)));
        assertEquals("heart", GameState.mCurrentSuit); // the left bower leads trump

        GameState.mCurrentSuit = "club";
        // Following clubs, the AI plays a club that beats the table if it has one, else its lowest
        // club. With no club, and teammate seat 2 already trumping, seat 4 throws its lowest card.
        state.getTricks().put(0, new CardIdentifier("king", "club"));
        assertEquals("ace club", name(ai.getCard(cards("nine club,ace club,nine heart"), 0, 1))); // beats the table
        state.getTricks().put(1, new CardIdentifier("ace", "club"));
        assertEquals("nine club", name(ai.getCard(cards("queen club,nine club,nine heart"), 0, 2))); // cannot: lowest club
        state.getTricks().put(2, new CardIdentifier("ten", "heart"));
        assertEquals("nine spade", name(ai.getCard(cards("ace spade,nine spade,queen diamond"), 0, 4))); // partner trumped: lowest card
    }

    @Test
    public void dealingAndGivingCards() {
        // After a deal every seat holds 8 cards and seat 1, after dealer seat 0, acts first.
        state.initializeDeck();
        state.dealCards();
        for (int seat = 0; seat < 6; seat++) assertEquals(8, state.getPlayerByIndex(seat).getCards().size());
        assertEquals("ace diamond", name(state.getPlayerByIndex(1).getCards().get(0))); // left of the dealer first
        assertEquals("king diamond", name(state.getPlayerByIndex(2).getCards().get(0)));
        assertEquals("nine diamond", name(state.getPlayerByIndex(0).getCards().get(0))); // the dealer last
        assertEquals(1, state.getCurrentPlayer());

        // With seat 0 alone in spades, a card given to a hand replaces its first lowest card only
        // if it is better. The left bower displaces the nine of hearts ahead of the nine of clubs;
        // the nine of diamonds is not taken.
        state.setLastBid(GameDriver.bid("spade", 8, true, 0));
        ArrayList<CardIdentifier> hand = cards("ace spade,nine heart,nine club,king spade");
        state.givePlayerCard(hand, new CardIdentifier("jack", "club"), 2);
        assertEquals("ace spade,jack club,nine club,king spade", names(hand)); // the first lowest goes
        state.givePlayerCard(hand, new CardIdentifier("nine", "diamond"), 4);
        assertEquals("ace spade,jack club,nine club,king spade", names(hand)); // no better: kept
    }

    @Test
    public void bestCardOfATrick() {
        // Under spades, the left bower beats the led heart ace and the spade ace, and the right
        // bower beats the left; with no trump played, the led suit's ace wins. Under hi the
        // highest club wins, and under lo the lowest club wins, since the nine of hearts is off
        // suit.
        state.setLastBid(GameDriver.bid("spade", 4, false, 0));
        GameState.mCurrentSuit = "heart";
        assertEquals("jack club", name(state.findBestTrick(cards("ace heart,jack club,ace spade,king heart"), "heart")));
        assertEquals("jack spade", name(state.findBestTrick(cards("jack club,ace heart,jack spade"), "heart")));
        assertEquals("ace heart", name(state.findBestTrick(cards("king heart,ace diamond,ace heart"), "heart")));
        state.setLastBid(GameDriver.bid("hi", 4, false, 0));
        GameState.mCurrentSuit = "club";
        assertEquals("ace club", name(state.findBestTrick(cards("king club,ace heart,ace club,nine club"), "club")));
        state.setLastBid(GameDriver.bid("lo", 4, false, 0));
        assertEquals("nine club", name(state.findBestTrick(cards("king club,nine heart,ten club,nine club"), "club")));
    }
}
