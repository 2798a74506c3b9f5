package com.games.lexso.sixhandedeuchre;

import java.util.ArrayList;

public class Player {

    private ArrayList<CardIdentifier> mCardIdentifiers = new ArrayList<CardIdentifier>();
    private Bid bid;
    private int playerIndex;

    /**
     * Get the cards of the player
     *
     * @return the cards
     */
    public ArrayList<CardIdentifier> getCards() {
        // Returns the list itself, not a copy, so sorting or changing it changes the hand.
        return mCardIdentifiers;
    }

    /**
     * Add a card to the players hand
     *
     * @param card the card to be added
     */
    public void addCard(CardIdentifier card) {
        // Stores a new card built from the given one and copies its played flag. Later changes to
        // the passed card therefore do not reach the hand.
        mCardIdentifiers.add(new CardIdentifier(card.getRank(), card.getSuit(), card.getTextureId()));
        mCardIdentifiers.get(mCardIdentifiers.size() - 1).setHasBeenPlayed(card.getHasBeenPlayed());
    }

    
    public Bid getBid() {
    	return bid;
    }
    
    public void setBid(Bid bid) {
    	this.bid = bid;
    }
    
    public void setPlayerIndex(int index) {
    	this.playerIndex = index;
    }
}
