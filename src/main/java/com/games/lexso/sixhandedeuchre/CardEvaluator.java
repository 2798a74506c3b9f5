/*
 * Maps card names to integer strengths under six rankings: one per trump suit, plus "hi" and "lo"
 * with no trump. The constructor fills all six Hashtables once. getEvaluatorRanking then picks a
 * table by its evalType string and looks the card up. Callers compare two cards by comparing
 * numbers from the same table, where a higher number ranks above a lower one. Keys are the
 * lowercase rank word followed by the suit word, such as "queenspade". Each table holds the same
 * 24 keys: nine through ace in four suits.
 */
package com.games.lexso.sixhandedeuchre;

import java.util.Hashtable;

//ranks cards from 0 to 13
public class CardEvaluator {

	/**
	 * Each trump table scores the named suit's jack 13 and the other jack of the same colour 12.
	 * The rest of the trump suit runs from ace at 11 down to nine at 7. Off-suit cards follow:
	 * aces 6, kings 5, queens 4, the two off-colour jacks 3, tens 2 and nines 1.
	 */
	private Hashtable<String, Integer> heartEval;
	private Hashtable<String, Integer> diamondEval;
	private Hashtable<String, Integer> clubEval;
	private Hashtable<String, Integer> spadeEval;
	/**
	 * Hi and lo ignore suit. Hi scores ace 6 down to nine 1, and lo reverses that, so nine is 6
	 * and ace is 1.
	 */
	private Hashtable<String, Integer> hiEval;
	private Hashtable<String, Integer> loEval;
	  
	
	public CardEvaluator()
	{
		// The six initializers are independent of each other, so their order does not matter, but
		// all of them must run before getEvaluatorRanking, which can read any table.
		initializeHeart();
		initializeDiamond();
		initializeClub();
		initializeSpade();
		initializeLo();
		initializeHi();
	}
	
	//Given the name of an evaluation hash table and a card in the hash table, return the
	//card's ranking
	public int getEvaluatorRanking(String evalType, String card )
	{	
		// An evalType matching none of the six names leaves ranking at 0, below every real card's
		// score of at least 1. A card missing from the chosen table makes get return null, and
		// unboxing that into the int throws NullPointerException. A null evalType also throws, on
		// the first equals call.
		int ranking = 0;
		
		if( evalType.equals("heart") )
		{
			// Example: with "heart", "jackdiamond" gives 12 and "aceheart" gives 11, so the
			// diamond jack outranks the heart ace; under "diamond" the same jack gives 13.
			ranking = heartEval.get(card);
		}
		else if( evalType.equals("diamond") )
		{
			ranking = diamondEval.get( card );
		}
		else if( evalType.equals("club") )
		{
			ranking = clubEval.get( card );
		}
		
		else if( evalType.equals("spade") )
		{
			ranking = spadeEval.get( card );
		}
		
		else if( evalType.equals("lo") )
		{
			// Under "lo", "nineclub" gives 6 and "aceclub" gives 1, so the lower card gets the
			// higher score.
			ranking = loEval.get( card );
		}
		
		else if( evalType.equals("hi") )
		{
			ranking = hiEval.get( card );
		}		  
		
		return ranking;
	}
	
	private void initializeHeart() 
	{
		heartEval = new Hashtable <String, Integer>();
		heartEval.put("jackheart", 13); //trump
		// The jack of diamonds joins hearts as trump because both suits are red, while the black
		// jacks further down score only 3, beneath the off-suit queens.
		heartEval.put("jackdiamond", 12); //trump
		heartEval.put("aceheart", 11); //trump
		heartEval.put("kingheart", 10); //trump
		heartEval.put("queenheart", 9); //trump
		heartEval.put("tenheart", 8); //trump
		heartEval.put("nineheart", 7); //trump
		heartEval.put("acediamond", 6);
		heartEval.put("aceclub", 6); 
		heartEval.put("acespade", 6);
		heartEval.put("kingdiamond", 5);
		heartEval.put("kingclub", 5);
		heartEval.put("kingspade", 5);
		heartEval.put("queendiamond", 4);
		heartEval.put("queenclub", 4);
		heartEval.put("queenspade", 4);
		heartEval.put("jackclub", 3);
		heartEval.put("jackspade", 3);
		heartEval.put("tendiamond", 2);
		heartEval.put("tenclub", 2);
		heartEval.put("tenspade", 2);
		heartEval.put("ninediamond", 1);
		heartEval.put("nineclub", 1);
		heartEval.put("ninespade", 1);
	}


	private void initializeDiamond() 
	{
		diamondEval = new Hashtable <String, Integer>();
		diamondEval.put("jackdiamond", 13); //trump
		diamondEval.put("jackheart", 12); //trump
		diamondEval.put("acediamond", 11); //trump
		diamondEval.put("kingdiamond", 10); //trump
		diamondEval.put("queendiamond", 9); //trump
		diamondEval.put("tendiamond", 8); //trump
		diamondEval.put("ninediamond", 7); //trump
		diamondEval.put("aceheart", 6);
		diamondEval.put("aceclub", 6); 
		diamondEval.put("acespade", 6);
		diamondEval.put("kingheart", 5);
		diamondEval.put("kingclub", 5);
		diamondEval.put("kingspade", 5);
		diamondEval.put("queenheart", 4);
		diamondEval.put("queenclub", 4);
		diamondEval.put("queenspade", 4);
		diamondEval.put("jackclub", 3);
		diamondEval.put("jackspade", 3);
		diamondEval.put("tenheart", 2);
		diamondEval.put("tenclub", 2);
		diamondEval.put("tenspade", 2);
		diamondEval.put("nineheart", 1);
		diamondEval.put("nineclub", 1);
		diamondEval.put("ninespade", 1);
		
	}


	private void initializeClub() 
	{
		clubEval = new Hashtable <String, Integer>();
		clubEval.put("jackclub", 13); //trump
		// For clubs the second trump is the spade jack, the other black suit, and the two red
		// jacks drop to 3.
		clubEval.put("jackspade", 12); //trump
		clubEval.put("aceclub", 11); //trump
		clubEval.put("kingclub", 10); //trump
		clubEval.put("queenclub", 9); //trump
		clubEval.put("tenclub", 8); //trump
		clubEval.put("nineclub", 7); //trump
		clubEval.put("acediamond", 6);
		clubEval.put("aceheart", 6); 
		clubEval.put("acespade", 6);
		clubEval.put("kingdiamond", 5);
		clubEval.put("kingheart", 5);
		clubEval.put("kingspade", 5);
		clubEval.put("queendiamond", 4);
		clubEval.put("queenheart", 4);
		clubEval.put("queenspade", 4);
		clubEval.put("jackdiamond", 3);
		clubEval.put("jackheart", 3);
		clubEval.put("tendiamond", 2);
		clubEval.put("tenheart", 2);
		clubEval.put("tenspade", 2);
		clubEval.put("ninediamond", 1);
		clubEval.put("nineheart", 1);
		clubEval.put("ninespade", 1);
		
	}
	
	private void initializeSpade() 
	{
		spadeEval = new Hashtable <String, Integer>();
		spadeEval.put("jackspade", 13); //trump
		spadeEval.put("jackclub", 12); //trump
		spadeEval.put("acespade", 11); //trump
		spadeEval.put("kingspade", 10); //trump
		spadeEval.put("queenspade", 9); //trump
		spadeEval.put("tenspade", 8); //trump
		spadeEval.put("ninespade", 7); //trump
		spadeEval.put("acediamond", 6);
		spadeEval.put("aceheart", 6); 
		spadeEval.put("aceclub", 6);
		spadeEval.put("kingdiamond", 5);
		spadeEval.put("kingheart", 5);
		spadeEval.put("kingclub", 5);
		spadeEval.put("queendiamond", 4);
		spadeEval.put("queenheart", 4);
		spadeEval.put("queenclub", 4);
		spadeEval.put("jackdiamond", 3);
		spadeEval.put("jackheart", 3);
		spadeEval.put("tendiamond", 2);
		spadeEval.put("tenheart", 2);
		spadeEval.put("tenclub", 2);
		spadeEval.put("ninediamond", 1);
		spadeEval.put("nineheart", 1);
		spadeEval.put("nineclub", 1);
	}

	private void initializeLo()
	{
		loEval = new Hashtable <String, Integer>();
		//no trump
		loEval.put("nineclub", 6);
		loEval.put("ninespade", 6);
		loEval.put("ninediamond", 6);
		loEval.put("nineheart", 6);
		loEval.put("tenclub", 5);
		loEval.put("tenspade", 5);
		loEval.put("tendiamond", 5);
		loEval.put("tenheart", 5);
		loEval.put("jackclub", 4);
		loEval.put("jackspade", 4);
		loEval.put("jackdiamond", 4);
		loEval.put("jackheart", 4);
		loEval.put("queenclub", 3);
		loEval.put("queenspade", 3);
		loEval.put("queendiamond", 3);
		loEval.put("queenheart", 3);
		loEval.put("kingclub", 2);
		loEval.put("kingspade", 2);
		loEval.put("kingdiamond", 2);
		loEval.put("kingheart", 2);
		loEval.put("aceclub", 1);
		loEval.put("acespade", 1);
		loEval.put("acediamond", 1);
		loEval.put("aceheart", 1);
	}
	
	private void initializeHi()
	{
		hiEval = new Hashtable <String, Integer>();
		//no trump
		hiEval.put("aceclub", 6);
		hiEval.put("acespade", 6);
		hiEval.put("acediamond", 6);
		hiEval.put("aceheart", 6);
		hiEval.put("kingclub", 5);
		hiEval.put("kingspade", 5);
		hiEval.put("kingdiamond", 5);
		hiEval.put("kingheart", 5);
		hiEval.put("queenclub", 4);
		hiEval.put("queenspade", 4);
		hiEval.put("queendiamond", 4);
		hiEval.put("queenheart", 4);
		hiEval.put("jackclub", 3);
		hiEval.put("jackspade", 3);
		hiEval.put("jackdiamond", 3);
		hiEval.put("jackheart", 3);
		hiEval.put("tenclub", 2);
		hiEval.put("tenspade", 2);
		hiEval.put("tendiamond", 2);
		hiEval.put("tenheart", 2);
		hiEval.put("nineclub", 1);
		hiEval.put("ninespade", 1);
		hiEval.put("ninediamond", 1);
		hiEval.put("nineheart", 1);
	}
}
