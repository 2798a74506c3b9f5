/*
 * Shared string names for the four suits, the hi and lo modes, and the six ranks; CardComparator
 * concatenates a rank and a suit to form each card key.
 */
package com.games.lexso.sixhandedeuchre;

public class CardConstants
{
    public static final String SPADE = "spade";
    public static final String CLUB = "club";
    public static final String DIAMOND = "diamond";
    public static final String HEART = "heart";
    public static final String HI = "hi";
    public static final String LO = "lo";
    public static final String ACE = "ace";
    public static final String JACK = "jack";
    public static final String KING = "king";
    public static final String QUEEN = "queen";
    public static final String TEN = "ten";
    public static final String NINE = "nine";
}
