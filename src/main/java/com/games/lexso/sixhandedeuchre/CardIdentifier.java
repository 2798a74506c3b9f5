/*
 * Holds one card's rank, suit, texture id and played flag. Equality and hashing use only rank and
 * suit, so a played card still equals an unplayed copy that has a different texture.
 */
package com.games.lexso.sixhandedeuchre;

public class CardIdentifier 
{
	private String mRank;
	private String mSuit;
	private int mTextureId;
	private boolean mHasBeenPlayed;
	
	
	public CardIdentifier()
	{
		// A card built this way has empty rank and suit, so it equals only other cards whose rank
		// and suit are also empty.
		mRank = "";
		mSuit = "";
		mTextureId = 0;
		mHasBeenPlayed = false;
	}
	
	public CardIdentifier(String rank, String suit)
	{
		mRank = rank;
		mSuit = suit;	
		mTextureId = 0;
		mHasBeenPlayed = false;
	}
	
	
	public CardIdentifier(String rank, String suit, int textureId)
		{
			mRank = rank;
			mSuit = suit;
			mTextureId = textureId;
			mHasBeenPlayed = false;
		}

	
	public void setRank (String rank)
	{
		mRank = rank;
	}
	
	public String getRank()
	{
		return mRank;
	}
	
	public void setSuit (String suit)
	{
		mSuit = suit;
	}
	
	public String getSuit()
	{
		return mSuit;
	}
	
	public void setTextureId (int texId)
	{
		mTextureId = texId;
	}
	
	public int getTextureId()
	{
		return mTextureId;
	}
	
	public void setHasBeenPlayed (boolean hasBeenPlayed)
	{
		mHasBeenPlayed = hasBeenPlayed;
	}
	
	public boolean getHasBeenPlayed()
	{
		return mHasBeenPlayed;
	}
	
	
	//two cards are equal when suit and rank match
	@Override
	public boolean equals(Object b)
	{
		boolean rankEquals = true;
		boolean suitEquals = true;
		
		if( !(b instanceof CardIdentifier) )
		{
			return false;
		}
		
		// Rank is compared only when the suits match. A null suit on this card throws
		// NullPointerException here.
		if( this.getSuit().equals(((CardIdentifier) b).getSuit()) == false)
		{
			suitEquals = false;
		}
		
		if( suitEquals && this.getRank().equals(((CardIdentifier) b).getRank()) == false  )
		{
			rankEquals = false;
		}
		return rankEquals && suitEquals;
	}
	
	//equal cards give the same hash
	@Override
	public int hashCode()
	{
		// Hashing the same two fields keeps equal cards on equal hashes, which HashMap and
		// Hashtable lookups rely on.
		return java.util.Objects.hash(mRank, mSuit);
	}
}
