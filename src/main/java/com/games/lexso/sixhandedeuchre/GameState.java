/*
 * Holds the shared state of a six-seat trick-taking card game: the players, the deck, the dealer
 * and current seat, the bids, the scores and the tricks. A round runs through initializeDeck, then
 * shuffleCards, then dealCards, which gives each seat 8 of the 48 cards, starting left of the
 * dealer. setBestBid records the winning bid and makes its maker both the lead and the current
 * seat. givePlayerCard, getBestCard and findBestTrick rank cards by mLastBid's type, so setLastBid
 * must be called before them. Several fields are static and so shared by every instance.
 */
package com.games.lexso.sixhandedeuchre;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;

public class GameState extends Handler {
	public boolean mIsRoundComplete;
	public int usTricks;
	public int themTricks;
	public int usScore;
	public int themScore;
	public int cpu1CurrentCardIndex;
	public int cpu2CurrentCardIndex;
	public int cpu3CurrentCardIndex;
	public int cpu4CurrentCardIndex;
	public int cpu5CurrentCardIndex;
	public int youCurrentCardIndex;
	/**
	 * Seat indices run 0 to 5 in play order CPU1, CPU2, CPU3, YOU, CPU4, CPU5, and both the deal
	 * and the dealer rotation wrap from CPU5 back to CPU1.
	 */
	public static final int CPU1 = 0;
	public static final int CPU2 = 1;
	public static final int CPU3 = 2;
	/**
	 * Team ids, a separate scheme from seats even though US and THEM share the values of CPU1 and
	 * CPU2.
	 */
	public static final int	US = 0;
	public static final int THEM = 1;
	public static final int YOU = 3;
	public static final int CPU4 = 4;
	public static final int CPU5 = 5;
	/**
	 * State names stored in mCurrentState; getCurrentState returns null until setCurrentState is
	 * first called.
	 */
	public static final String INITIALIZE_STATE = "INITIALIZE_STATE";
	public static final String DEALING_STATE = "DEALING_STATE";
	public static final String BIDDING_STATE = "BIDDING_STATE";
	public static final String BIDDING_COMPLETE_STATE = "BIDDING_COMPLETE_STATE";
	public static final String PLAYING_HAND_STATE = "PLAYING_HAND_STATE";
	public static final String HAND_COMPLETE_STATE = "HAND_COMPLETE_STATE";
	public static final String ROUND_COMPLETE_STATE = "ROUND_COMPLETE_STATE";
	public static final String GAME_COMPLETE_STATE = "GAME_COMPLETE_STATE";
	public static final String GOING_ALONE_START_STATE = "GOING_ALONE_START_STATE";
	public static final String GOING_ALONE_WAIT_STATE = "GOING_ALONE_WAIT_STATE";
	public static final String GOING_ALONE_FINISH_STATE = "GOING_ALONE_FINISH_STATE";
	public static final String NEW_GAME_STATE = "NEW_GAME_STATE";
	public static final String WAITING_FOR_PLAYER_STATE = "WAITING_FOR_PLAYER_STATE";
	/**
	 * These statics belong to the class rather than one game, and the constructor resets only
	 * isSecondTime and hasYouBid among them.
	 */
	public static boolean isPlayerBidding = false;
	public static boolean isSecondTime;
	public static boolean hasYouBid;
	public static boolean hasCPUBid;
	private String mCurrentState;
	private int mCurrentDealer;
	private int currentPlayer;
	private ArrayList<CardIdentifier> deck;
	
	/**
	 * Seat of the player who won the bid; setBestBid sets it and also copies it into lead.
	 */
	public static int maker;
	public static int lead;
	/**
	 * Holds US or THEM, chosen in setBestBid from the maker's seat.
	 */
	private int biddingTeam;
	private ArrayList<Player> mPlayers = new ArrayList<Player>();
	private int mRoundCount;
	private Bid mLastBid;
	private Bid mBestBid;
	private BidAI bidAI;
	private HandAI handAI;
	private CardComparator mCardComparator;
	private CardEvaluator mCardEvaluator;
	/**
	 * Trick cards keyed by integer, created empty in the constructor and handed out as the live
	 * table by getTricks.
	 */
	private Hashtable<Integer, CardIdentifier> tricks;	
	private static final int MAX_TRICKS = 50;
	public static int mLeadCount;
	public static String mCurrentSuit;
	public static int bidCounter;
	
	/**
	 * Builds six players whose indices equal their list positions, so getPlayerByIndex(CPU4)
	 * returns the player whose index is CPU4.
	 */
	public GameState(Context context) {
		// Create the objects for anticipated players
		mPlayers.add(new Player());mPlayers.add(new Player());mPlayers.add(new Player());mPlayers.add(new Player());mPlayers.add(new Player());mPlayers.add(new Player());
		// Assign player indices
		mPlayers.get(CPU1).setPlayerIndex(CPU1);mPlayers.get(CPU2).setPlayerIndex(CPU2);mPlayers.get(CPU3).setPlayerIndex(CPU3);mPlayers.get(CPU4).setPlayerIndex(CPU4);mPlayers.get(CPU5).setPlayerIndex(CPU5);mPlayers.get(YOU).setPlayerIndex(YOU);
		// Create the best Bid object
		mBestBid = new Bid();
		mCardEvaluator = new CardEvaluator();
		mCardComparator = new CardComparator();
		// We need to assign the current player before setting the dealer index
		setCurrentPlayer(CPU1);
		mIsRoundComplete = false;
		isSecondTime = false;
		hasYouBid = false;
		mLeadCount = 0;
		bidCounter = 0;
		usScore = 0;
		themScore = 0;
		tricks = new Hashtable<Integer, CardIdentifier>();
		mCurrentDealer = getCurrentPlayer();
		// Initialize the current card index for each player
		cpu1CurrentCardIndex = 0;
		cpu2CurrentCardIndex = 0;
		cpu3CurrentCardIndex = 0;
		cpu4CurrentCardIndex = 0;
		cpu5CurrentCardIndex = 0;
		youCurrentCardIndex = 0;
		deck = new ArrayList<CardIdentifier>();
		// The AIs receive this partly built object, and it becomes complete only once the
		// constructor returns.
		bidAI = new BidAI(this);
		handAI = new HandAI(this);
	}

	/**
	 * Refills the deck with two copies of nine through ace in each of the four suits, 48 cards in
	 * all; clearing first keeps repeated calls from growing it.
	 */
	public void initializeDeck() {
		deck.clear();
		deck.add(new CardIdentifier("ace", "diamond"));
		deck.add(new CardIdentifier("king", "diamond"));
		deck.add(new CardIdentifier("queen", "diamond"));
		deck.add(new CardIdentifier("jack", "diamond"));
		deck.add(new CardIdentifier("ten", "diamond"));
		deck.add(new CardIdentifier("nine", "diamond"));
		deck.add(new CardIdentifier("ace", "diamond"));
		deck.add(new CardIdentifier("king", "diamond"));
		deck.add(new CardIdentifier("queen", "diamond"));
		deck.add(new CardIdentifier("jack", "diamond"));
		deck.add(new CardIdentifier("ten", "diamond"));
		deck.add(new CardIdentifier("nine", "diamond"));
		deck.add(new CardIdentifier("ace", "heart"));
		deck.add(new CardIdentifier("king", "heart"));
		deck.add(new CardIdentifier("queen", "heart"));
		deck.add(new CardIdentifier("jack", "heart"));
		deck.add(new CardIdentifier("ten", "heart"));
		deck.add(new CardIdentifier("nine", "heart"));
		deck.add(new CardIdentifier("ace", "heart"));
		deck.add(new CardIdentifier("king", "heart"));
		deck.add(new CardIdentifier("queen", "heart"));
		deck.add(new CardIdentifier("jack", "heart"));
		deck.add(new CardIdentifier("ten", "heart"));
		deck.add(new CardIdentifier("nine", "heart"));
		deck.add(new CardIdentifier("ace", "spade"));
		deck.add(new CardIdentifier("king", "spade"));
		deck.add(new CardIdentifier("queen", "spade"));
		deck.add(new CardIdentifier("jack", "spade"));
		deck.add(new CardIdentifier("ten", "spade"));
		deck.add(new CardIdentifier("nine", "spade"));
		deck.add(new CardIdentifier("ace", "spade"));
		deck.add(new CardIdentifier("king", "spade"));
		deck.add(new CardIdentifier("queen", "spade"));
		deck.add(new CardIdentifier("jack", "spade"));
		deck.add(new CardIdentifier("ten", "spade"));
		deck.add(new CardIdentifier("nine", "spade"));
		deck.add(new CardIdentifier("ace", "club"));
		deck.add(new CardIdentifier("king", "club"));
		deck.add(new CardIdentifier("queen", "club"));
		deck.add(new CardIdentifier("jack", "club"));
		deck.add(new CardIdentifier("ten", "club"));
		deck.add(new CardIdentifier("nine", "club"));
		deck.add(new CardIdentifier("ace", "club"));
		deck.add(new CardIdentifier("king", "club"));
		deck.add(new CardIdentifier("queen", "club"));
		deck.add(new CardIdentifier("jack", "club"));
		deck.add(new CardIdentifier("ten", "club"));
		deck.add(new CardIdentifier("nine", "club"));
	}
	
	public String getCurrentState() {
		return mCurrentState;
	}
	
	public void setCurrentState(String state) {
		mCurrentState = state;
	}
	
	public int getCurrentPlayer() {
		return currentPlayer;
	}
	
	public void setCurrentPlayer(int player) {
		currentPlayer = player;
	}
	
	public Player getPlayerByIndex(int index) {
		return mPlayers.get(index);
	}
	
	public BidAI getBidAI() {
		return bidAI;
	}
	
	public void setLastBid(Bid lastBid) {
		mLastBid = lastBid;
	}
	
	public Bid getLastBid() {
		return mLastBid;
	}
	
	/**
	 * Copies the winning bid's fields into the existing mBestBid instead of keeping the argument,
	 * so getBestBid always returns the same object.
	 */
	public void setBestBid(Bid bestBid) {
		mBestBid.setQuantity(bestBid.getQuantity());
		mBestBid.setType(bestBid.getType());
		mBestBid.setIsAlone(bestBid.isAlone());
		mBestBid.setPlayer(bestBid.getPlayer());
		
		maker = mBestBid.getPlayer();
		lead = maker;
		setCurrentPlayer(maker);
		
		// Makers at even seats (0, 2, 4) form THEM and the odd seats (1, 3, 5, including YOU) form
		// US; for example, maker CPU2 (1) gives US.
		if ((maker == CPU1) || (maker == CPU3) || (maker == CPU4)) {
			biddingTeam = THEM;
		} else {
			biddingTeam = US;
		}
	}
	
	public Bid getBestBid() {
		return mBestBid;
	}
	
	public HandAI getHandAI() {
		return handAI;
	}
	
	public void shuffleCards() {
		Collections.shuffle(deck);
	}
	
	/**
	 * Each card goes to the next seat in turn, so 48 cards over 6 seats give exactly 8 each; with
	 * dealer CPU5 the first card goes to CPU1 and the last to CPU5.
	 */
	public void dealCards() {
		int playerIndex = mCurrentDealer;
		// Dealing starts with the player after the dealer
		if (playerIndex == CPU5) {
			playerIndex = CPU1;
		} else {
			playerIndex++;
		}
		mPlayers.get(CPU1).getCards().clear();
		mPlayers.get(CPU2).getCards().clear();
		mPlayers.get(CPU3).getCards().clear();
		mPlayers.get(CPU4).getCards().clear();
		mPlayers.get(CPU5).getCards().clear();
		mPlayers.get(YOU).getCards().clear();
		
		// Resets each card's played flag, so cards played last round are dealt fresh.
		for (CardIdentifier ci : deck) {
			ci.setHasBeenPlayed(false);
			mPlayers.get(playerIndex).addCard(ci);
			
			if (playerIndex == CPU5) {
				playerIndex = CPU1;
			} else {
				playerIndex++;
			}
		}
		// Set the current player to be the player after the dealer
		if (mCurrentDealer == CPU5) {
			currentPlayer = CPU1;
		} else {
			currentPlayer = mCurrentDealer+1;
		}
	}
	
	public void setNextDealer() {
		if (mCurrentDealer == CPU5) {
			mCurrentDealer = CPU1;
		} else {
			mCurrentDealer++;
		}
	}
	
	public int getCurrentDealer() {
		return mCurrentDealer;
	}
	
	public int getBiddingTeam() {
		return biddingTeam;
	}
	
	public void setRoundCount(int count) {
		mRoundCount = count;
	}
	
	public int getRoundCount() {
		return mRoundCount;
	}
	
	/**
	 * Besides exact suit matches, a jack of the same colour counts as holding the asked suit: jack
	 * of spade for club, jack of club for spade, and likewise between diamond and heart.
	 */
	private boolean containsSuit(ArrayList<CardIdentifier> list, String suit) {
		boolean result = false;
		for (CardIdentifier ci : list) {
			if (ci.getSuit().equals(suit)) {
				result = true;
				break;
			} else if (ci.getRank().equals("jack") && ci.getSuit().equals("spade") && suit.equals("club")) {
				//Bowers
				result = true;
				break;
			} else if (ci.getRank().equals("jack") && ci.getSuit().equals("club") && suit.equals("spade")) {
				//Bowers
				result = true;
				break;
			} else if (ci.getRank().equals("jack") && ci.getSuit().equals("diamond") && suit.equals("heart")) {
				//Bowers
				result = true;
				break;
			} else if (ci.getRank().equals("jack") && ci.getSuit().equals("heart") && suit.equals("diamond")) {
				//Bowers
				result = true;
				break;
			}
		}
		return result;
	}
	
	/**
	 * Finds the lowest-ranked card in cards under the current bid type, keeping the earliest on
	 * ties. If the offered card ranks strictly higher, it swaps rank, suit and texture between the
	 * two objects in place, so the caller's card ends up holding the card given away. cards must
	 * be non-empty.
	 */
	public void givePlayerCard(ArrayList<CardIdentifier> cards, CardIdentifier card, int player) {
		int removeIndex = 0;
		String trumpType = mLastBid.getType();
		int cardRank = mCardEvaluator.getEvaluatorRanking(trumpType, card.getRank()+card.getSuit());
		// Get the lowest ranking card in the list
		int lowestRank = mCardEvaluator.getEvaluatorRanking(trumpType, cards.get(0).getRank()+cards.get(0).getSuit());
		for (int i=0; i<cards.size(); i++) {
			int tempRank = mCardEvaluator.getEvaluatorRanking(trumpType, cards.get(i).getRank()+cards.get(i).getSuit());
			if (tempRank < lowestRank) {
				lowestRank = tempRank;
				removeIndex = i;
			}
		}
		// If the new card has a higher rank, swap it with the lowest card
		if (cardRank > lowestRank) {
			// A copy of the low card is needed because its fields are overwritten on the next
			// lines before card receives them.
			CardIdentifier tempCard = new CardIdentifier(cards.get(removeIndex).getRank(), cards.get(removeIndex).getSuit(), cards.get(removeIndex).getTextureId());
			cards.get(removeIndex).setSuit(card.getSuit());
			cards.get(removeIndex).setRank(card.getRank());
			cards.get(removeIndex).setTextureId(card.getTextureId());
			
			card.setSuit(tempCard.getSuit());
			card.setRank(tempCard.getRank());
			card.setTextureId(tempCard.getTextureId());
		}
	}
	
	/**
	 * Returns a new object copying rank, suit and texture of the highest-ranked card under the bid
	 * type; on ties the earliest wins, and an empty list throws.
	 */
	public CardIdentifier getBestCard(ArrayList<CardIdentifier> cards) {
		CardIdentifier card = new CardIdentifier();
		String trumpType = mLastBid.getType();
		int highestRank = mCardEvaluator.getEvaluatorRanking(trumpType, cards.get(0).getRank()+cards.get(0).getSuit());
		card.setRank(cards.get(0).getRank());
		card.setSuit(cards.get(0).getSuit());
		card.setTextureId(cards.get(0).getTextureId());
		for (int i=0; i<cards.size(); i++) {
			int tempRank = mCardEvaluator.getEvaluatorRanking(trumpType, cards.get(i).getRank()+cards.get(i).getSuit());
			if (tempRank > highestRank) {
				highestRank = tempRank;
				card.setRank(cards.get(i).getRank());
				card.setSuit(cards.get(i).getSuit());
				card.setTextureId(cards.get(i).getTextureId());
			}
		}
		return card;
	}
	
	/**
	 * Sorts the trick list in place and returns a copy, with rank and suit only, of whichever card
	 * lands first. A bid-type card in the trick picks the bid-type ordering; otherwise a card of
	 * the led suit in mCurrentSuit picks hi or lo ordering for that suit; if neither is present
	 * the list stays in its given order. Callers see their list reordered.
	 */
	public CardIdentifier findBestTrick(ArrayList<CardIdentifier> trick, String suit) {
		// If the trick contains a trump card...
		if (containsSuit(trick, mLastBid.getType())) {
			if (mLastBid.getType().equals("hi")) {
				Collections.sort(trick, new CardComparator("hi", mCurrentSuit));
			} else if (mLastBid.getType().equals("lo")) {
				Collections.sort(trick, new CardComparator("lo", mCurrentSuit));
			} else {
				sortCards(mLastBid.getType(), trick);
			}
			// Otherwise, if the trick contains the current suit...
		} else if (containsSuit(trick, mCurrentSuit)) {
			// Only a lo bid ranks led-suit cards lo; every other bid type uses hi.
			if (mLastBid.getType().equals("lo")) {
				Collections.sort(trick, new CardComparator("lo", mCurrentSuit));
			} else {
				Collections.sort(trick, new CardComparator("hi", mCurrentSuit));
			}
		}
		CardIdentifier card = new CardIdentifier(trick.get(0).getRank(), trick.get(0).getSuit());
		return card;
	}
	
	/**
	 * A type outside these six leaves the list in its given order.
	 */
	private void sortCards(String type, ArrayList<CardIdentifier> cards) {
		if (type.equals("diamond")) {
			Collections.sort(cards, new CardComparator("diamond"));
		} else if (type.equals("club")) {
			Collections.sort(cards, new CardComparator("club"));
		} else if (type.equals("heart")) {
			Collections.sort(cards, new CardComparator("heart"));
		} else if (type.equals("spade")) {
			Collections.sort(cards, new CardComparator("spade"));
		} else if (type.equals("hi")) {
			Collections.sort(cards, new CardComparator("hi"));
		} else if (type.equals("lo")) {
			Collections.sort(cards, new CardComparator("lo"));
		} 
	}
	
	public CardComparator getCardComparator() {
		return mCardComparator;
	}
	
	public CardEvaluator getCardEvaluator() {
		return mCardEvaluator;
	}
	
	
	public Hashtable<Integer, CardIdentifier> getTricks() {
		return tricks;
	}
}
