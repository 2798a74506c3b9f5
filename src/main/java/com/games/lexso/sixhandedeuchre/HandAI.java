/*
 * Chooses which card a computer player plays in a trick, and stores each CPU seat's chosen
 * position in the shared GameState. getCard handles two cases: when leading, it picks the
 * highest-ranked card and sets the static led suit. When following, it tries, in turn, a card that
 * beats the best card played so far, the lowest card of the led suit, the lowest trump if no
 * teammate has trumped, and finally the lowest card of any kind. Each search returns a copy of the
 * chosen card, or a card with empty rank and suit when nothing matches. Each search also records
 * the card's position in the list as it stands after sorting, so the sort must happen before the
 * scan.
 */
package com.games.lexso.sixhandedeuchre;

import java.util.ArrayList;
import java.util.Collections;

public class HandAI {
	
	/**
	 * Shared game state: supplies the bids, played tricks, evaluator and comparator, and receives
	 * the chosen card index for each CPU seat.
	 */
	GameState mGameState;
	
	public HandAI(GameState gameState) {
		this.mGameState = gameState;
	}
	
	/**
	 * Returns a copy of the card to play, not the element of cards itself; the matching index is
	 * left in the GameState field for the current CPU seat. Reads and, when leading, writes the
	 * static GameState.mCurrentSuit, so the leader must be handled before followers call this.
	 */
	public CardIdentifier getCard(ArrayList<CardIdentifier> cards, int lead, int currentPlayer) {
		CardIdentifier card;
		//if this is the lead
		if(currentPlayer == lead) {
			card = getLeaderCard(cards);
			
			// A jack of the same-colour suit as the bid counts as the bid suit, so leading the
			// jack of hearts under a diamond bid sets the led suit to diamond, not heart; the four
			// branches cover each colour pair.
			if(this.mGameState.getBestBid().getType().equals("diamond") && card.getSuit().equals("heart") && card.getRank().equals("jack")) {
	  			GameState.mCurrentSuit = "diamond";
			}else if(this.mGameState.getBestBid().getType().equals("heart") && card.getSuit().equals("diamond") && card.getRank().equals("jack")) {
				GameState.mCurrentSuit = "heart";
			}else if(this.mGameState.getBestBid().getType().equals("spade") && card.getSuit().equals("club") && card.getRank().equals("jack")) {
				GameState.mCurrentSuit = "spade";
			}else if(this.mGameState.getBestBid().getType().equals("club") && card.getSuit().equals("spade") && card.getRank().equals("jack")) {
				GameState.mCurrentSuit = "club";
			}else {
				// Any other card, including every card under a hi or lo bid, sets the led suit to
				// its own suit.
				GameState.mCurrentSuit = card.getSuit();
	         }
		} else {
			// Sorting first makes the indexes recorded by the searches below refer to the list
			// order after this sort.
			sortCards(GameState.mCurrentSuit, cards);
			//find greatest card that can beat the greatest card in the tricks based on the current suit!
			card = findHighTrumpCard(cards, currentPlayer, GameState.mCurrentSuit, this.mGameState.getLastBid().getType());
			//nothing can beat the best card played so far
			if(card.getRank().equals("") && card.getSuit().equals("")) {
				//find lowest value card in the current suit
				card = findLowValueTrumpCard(cards, currentPlayer, GameState.mCurrentSuit, this.mGameState.getLastBid().getType());
			}
			
			//if no teammate has played trump and no card of the current suit was found
			if(!hasTrump(currentPlayer, this.mGameState.getLastBid().getType()) && card.getRank().equals("") && card.getSuit().equals("")) {
				
				if(!GameState.mCurrentSuit.equals(this.mGameState.getLastBid().getType())) {
					// Runs only when the led suit is not trump; when trump was led, the searches
					// above already looked for trump cards.
					card = findLowValueTrumpCard(cards, currentPlayer, this.mGameState.getLastBid().getType(), this.mGameState.getLastBid().getType());
				}
				
			}
			
			//out of suits and trump, they need to start cutting blind
			if(card.getRank().equals("") & card.getSuit().equals("")) {
				//cut blind!!!
				card = findLowValueCard(cards, currentPlayer, this.mGameState.getLastBid().getType());
			}
		}
		
		// Has empty rank and suit only if every search found nothing, for example when every card
		// in cards is marked played.
		return card;
	}
	
	/**
	 * Scans in list order and stops at the first unplayed card that hasCard accepts for the led
	 * suit and trump and whose ranking under the led suit exceeds findBestTrick. For example, with
	 * a best played ranking of 10 and candidates ranked 8, 12, 15 in that order, it returns the
	 * 12.
	 */
	private CardIdentifier findHighTrumpCard(ArrayList<CardIdentifier> cards, int currentPlayer, String suit, String trump) {
		// Empty rank and suit mean that no card was found; getCard tests for exactly this.
		CardIdentifier foundCard = new CardIdentifier("", "");
		// Counts every element, played or not, so it matches the position in cards.
		int index = 0;
		int bestTrick = findBestTrick();
		for(CardIdentifier ci : cards) {
			if(!ci.getHasBeenPlayed()) {
				if(this.mGameState.getCardComparator().hasCard(suit, trump, ci)) {
					if(this.mGameState.getCardEvaluator().getEvaluatorRanking(suit, ci.getRank() + ci.getSuit()) > bestTrick) {
						foundCard.setHasBeenPlayed(false);
						foundCard.setTextureId(ci.getTextureId());
						foundCard.setSuit(ci.getSuit());
						foundCard.setRank(ci.getRank());
						
						// Only CPU seats get an index; for YOU the card is returned without a
						// stored index.
						if(currentPlayer == GameState.CPU1) {
							this.mGameState.cpu1CurrentCardIndex = index;
						}
						
						if(currentPlayer == GameState.CPU2) {
							this.mGameState.cpu2CurrentCardIndex = index;
						}
						
						if(currentPlayer == GameState.CPU3) {
							this.mGameState.cpu3CurrentCardIndex = index;
						}
						
						if(currentPlayer == GameState.CPU4) {
							this.mGameState.cpu4CurrentCardIndex = index;
						}
						
						if(currentPlayer == GameState.CPU5) {
							this.mGameState.cpu5CurrentCardIndex = index;
						}
						
						break;
					}
					
				}
			}
			index++;
		}
		
		return foundCard;
		
	}
	
	/**
	 * Keeps the unplayed matching card with the smallest ranking under suit; the strict less-than
	 * keeps the earliest of equal rankings. With rankings 5, 3, 7, the 3 is kept and its index
	 * stored.
	 */
	private CardIdentifier findLowValueTrumpCard(ArrayList<CardIdentifier> cards, int currentPlayer, String suit, String trump) {
		CardIdentifier foundCard = new CardIdentifier("", "");
		int index = 0;
		// Starts high so the first matching card ranked below 999 is taken.
		int tempRank = 999;
		for(CardIdentifier ci : cards) {
			if(!ci.getHasBeenPlayed()) {
				if(this.mGameState.getCardComparator().hasCard(suit, trump, ci)) {
					int currentRank = this.mGameState.getCardEvaluator().getEvaluatorRanking(suit, ci.getRank() + ci.getSuit());
					if( currentRank < tempRank) {
						foundCard.setHasBeenPlayed(false);
						foundCard.setTextureId(ci.getTextureId());
						foundCard.setSuit(ci.getSuit());
						foundCard.setRank(ci.getRank());
						tempRank = currentRank;
						
						// The index is overwritten each time a lower card is found, so it ends at
						// the kept card.
						if(currentPlayer == GameState.CPU1) {
							this.mGameState.cpu1CurrentCardIndex = index;
						}
						
						if(currentPlayer == GameState.CPU2) {
							this.mGameState.cpu2CurrentCardIndex = index;
						}
						
						if(currentPlayer == GameState.CPU3) {
							this.mGameState.cpu3CurrentCardIndex = index;
						}
						
						if(currentPlayer == GameState.CPU4) {
							this.mGameState.cpu4CurrentCardIndex = index;
						}
						
						if(currentPlayer == GameState.CPU5) {
							this.mGameState.cpu5CurrentCardIndex = index;
						}
					}
				}
			}
			index++;
		}
		
		return foundCard;
		
	}
	
	/**
	 * Works like findLowValueTrumpCard but with no suit filter, ranking every unplayed card under
	 * trump.
	 */
	private CardIdentifier findLowValueCard(ArrayList<CardIdentifier> cards, int currentPlayer, String trump) {
		CardIdentifier foundCard = new CardIdentifier("", "");
		int index = 0;
		int tempRank = 999;
		for(CardIdentifier ci : cards) {
			if(!ci.getHasBeenPlayed()) {
				int currentRank = this.mGameState.getCardEvaluator().getEvaluatorRanking(trump, ci.getRank() + ci.getSuit());
				if( currentRank < tempRank) {
					foundCard.setHasBeenPlayed(false);
					foundCard.setTextureId(ci.getTextureId());
					foundCard.setSuit(ci.getSuit());
					foundCard.setRank(ci.getRank());
					tempRank = currentRank;
					
					if(currentPlayer == GameState.CPU1) {
						this.mGameState.cpu1CurrentCardIndex = index;
					}
					
					if(currentPlayer == GameState.CPU2) {
						this.mGameState.cpu2CurrentCardIndex = index;
					}
					
					if(currentPlayer == GameState.CPU3) {
						this.mGameState.cpu3CurrentCardIndex = index;
					}
					
					if(currentPlayer == GameState.CPU4) {
						this.mGameState.cpu4CurrentCardIndex = index;
					}
					
					if(currentPlayer == GameState.CPU5) {
						this.mGameState.cpu5CurrentCardIndex = index;
					}
				}
			}
			index++;
		}
		
		return foundCard;
		
	}
	
	/**
	 * Sorts cards by the bid type, then keeps the unplayed card with the highest ranking under
	 * that type; ties keep the earlier card. The index is stored for the seat returned by
	 * getCurrentPlayer, not for a parameter.
	 */
	private CardIdentifier getLeaderCard(ArrayList<CardIdentifier> cards) {
		//the lead would like to play the highest card left in their hand
		CardIdentifier bestCard = new CardIdentifier();
		int index = 0;
		// Only rankings above 0 can be chosen; if none qualifies, bestCard stays as built by the
		// no-argument constructor.
		int tempRank = 0;
		
		// For a bid type other than the six listed, no sort happens and indexes refer to the list
		// as given.
		if(this.mGameState.getLastBid().getType().equals("diamond")) {
			Collections.sort(cards, new CardComparator("diamond"));
		}else if(this.mGameState.getLastBid().getType().equals("club")) {
			Collections.sort(cards, new CardComparator("club"));
		}else if(this.mGameState.getLastBid().getType().equals("heart")) {
			Collections.sort(cards, new CardComparator("heart"));
		}else if(this.mGameState.getLastBid().getType().equals("spade")) {
			Collections.sort(cards, new CardComparator("spade"));
		} else if(this.mGameState.getLastBid().getType().equals("hi")) {
			Collections.sort(cards, new CardComparator("hi"));
		} else if(this.mGameState.getLastBid().getType().equals("lo")) {
			Collections.sort(cards, new CardComparator("lo"));
		}
		
		for(CardIdentifier ci : cards) {
			if(!ci.getHasBeenPlayed()) {
				
				int currentRank = this.mGameState.getCardEvaluator().getEvaluatorRanking(this.mGameState.getLastBid().getType(), ci.getRank() + ci.getSuit());
				
				if( currentRank > tempRank) {
					bestCard.setHasBeenPlayed(ci.getHasBeenPlayed());
					bestCard.setSuit(ci.getSuit());
					bestCard.setRank(ci.getRank());
					bestCard.setTextureId(ci.getTextureId());
					tempRank = currentRank;
					
					if(this.mGameState.getCurrentPlayer() == GameState.CPU1) {
						this.mGameState.cpu1CurrentCardIndex = index;
					}
					
					if(this.mGameState.getCurrentPlayer() == GameState.CPU2) {
						this.mGameState.cpu2CurrentCardIndex = index;
					}
					
					if(this.mGameState.getCurrentPlayer() == GameState.CPU3) {
						this.mGameState.cpu3CurrentCardIndex = index;
					}
					
					if(this.mGameState.getCurrentPlayer() == GameState.CPU4) {
						this.mGameState.cpu4CurrentCardIndex = index;
					}
					
					if(this.mGameState.getCurrentPlayer() == GameState.CPU5) {
						this.mGameState.cpu5CurrentCardIndex = index;
					}
				}
			}
			index++;
		}
		
		return bestCard;
		
	}
	
	/**
	 * Performs the same six-way sort as getLeaderCard, keyed by the type passed in; any other
	 * value leaves cards unsorted.
	 */
	private void sortCards(String type, ArrayList<CardIdentifier> cards) {
		
		if(type.equals("diamond")) {
			Collections.sort(cards, new CardComparator("diamond"));
		}else if(type.equals("club")) {
			Collections.sort(cards, new CardComparator("club"));
		}else if(type.equals("heart")) {
			Collections.sort(cards, new CardComparator("heart"));
		}else if(type.equals("spade")) {
			Collections.sort(cards, new CardComparator("spade"));
		} else if(type.equals("hi")) {
			Collections.sort(cards, new CardComparator("hi"));
		} else if(type.equals("lo")) {
			Collections.sort(cards, new CardComparator("lo"));
		}
	}
	
	/**
	 * Returns the highest ranking, under the current led suit, among the cards in the tricks map;
	 * returns 0 when no card has been played yet.
	 */
	private int findBestTrick() {
		int ranking = 0;
		for(Integer key : this.mGameState.getTricks().keySet()) {
			int tempInt = this.mGameState.getCardEvaluator().getEvaluatorRanking(GameState.mCurrentSuit, this.mGameState.getTricks().get(key).getRank() + this.mGameState.getTricks().get(key).getSuit());
			if(tempInt > ranking) {
				ranking = tempInt;
			}
		}
		return ranking;
	}

	/**
	 * Seats are split into two teams, CPU1, CPU3, CPU4 and CPU2, YOU, CPU5. Returns true if any
	 * teammate other than the current player has a card in the tricks map that hasCard counts as
	 * trump; any other seat gives false.
	 */
	private boolean hasTrump(int currentPlayer, String trump) {
		boolean hasTrump = false;
		if(currentPlayer == GameState.CPU1 || currentPlayer == GameState.CPU3 || currentPlayer == GameState.CPU4) {
			//check the cards played by the teammates
			hasTrump = hasThemTrump(currentPlayer, trump);
		} else if(currentPlayer == GameState.CPU2 || currentPlayer == GameState.YOU || currentPlayer == GameState.CPU5) {
			//check the cards played by the teammates
			hasTrump = hasUsTrump(currentPlayer, trump);
		}
		return hasTrump;
	}

	/**
	 * Checks CPU1, CPU3 and CPU4 in order, skipping the current player and seats with no played
	 * card, and makes no further checks once trump is found.
	 */
	private boolean hasThemTrump(int currentPlayer, String trump) {
		boolean hasTrump = false;

		// The empty branch skips the player's own card.
		if(currentPlayer == GameState.CPU1) {
			
		} else {
			if(this.mGameState.getTricks().containsKey(GameState.CPU1)) {
				hasTrump = this.mGameState.getCardComparator().hasCard(trump, trump, this.mGameState.getTricks().get(GameState.CPU1));
			}
		}
		if(GameState.CPU3 == currentPlayer) {
			
		} else {
			if(!hasTrump) {
				if(this.mGameState.getTricks().containsKey(GameState.CPU3)) {
					hasTrump = this.mGameState.getCardComparator().hasCard(trump, trump, this.mGameState.getTricks().get(GameState.CPU3));
				}
			}
		}
		if(GameState.CPU4 == currentPlayer) {
			
		} else {
			if(!hasTrump) {
				if(this.mGameState.getTricks().containsKey(GameState.CPU4)) {
					hasTrump = this.mGameState.getCardComparator().hasCard(trump, trump, this.mGameState.getTricks().get(GameState.CPU4));
				}
			}	
		}
		return hasTrump;
	}

	/**
	 * Performs the same check for CPU2, YOU and CPU5.
	 */
	private boolean hasUsTrump(int currentPlayer, String trump) {
		boolean hasTrump = false;
		
		if(GameState.CPU2 == currentPlayer) {
			
		} else {
			if(this.mGameState.getTricks().containsKey(GameState.CPU2)) {
				hasTrump = this.mGameState.getCardComparator().hasCard(trump, trump, this.mGameState.getTricks().get(GameState.CPU2));
			}
		}
		if(GameState.YOU == currentPlayer) {
			
		} else {
			if(!hasTrump) {
				if(this.mGameState.getTricks().containsKey(GameState.YOU)) {
					hasTrump = this.mGameState.getCardComparator().hasCard(trump, trump, this.mGameState.getTricks().get(GameState.YOU));
				}
			}
		}
		if(GameState.CPU5 == currentPlayer) {
			
		} else {
			if(!hasTrump) {
				if(this.mGameState.getTricks().containsKey(GameState.CPU5)) {
					hasTrump = this.mGameState.getCardComparator().hasCard(trump, trump, this.mGameState.getTricks().get(GameState.CPU5));
				}
			}
		}
		
		return hasTrump;
	}
}
