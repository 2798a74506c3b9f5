/*
 * Orders and classifies 24 cards, ranks nine through ace in four suits, each keyed by its rank
 * string followed by its suit string. A sort constructor fills customSort with all 24 keys in one
 * ranking, and compare ranks two cards by where their keys sit in that list. The no-argument
 * constructor instead fills twelve per-suit membership lists. hasCard uses those lists to decide
 * whether a card follows the led suit under a given trump, counting the same-colour jack as trump.
 * Each instance serves one role: sort constructors leave those lists null, and the no-argument
 * constructor leaves customSort empty.
 */
package com.games.lexso.sixhandedeuchre;

import java.util.ArrayList;
import java.util.Comparator;

import static com.games.lexso.sixhandedeuchre.CardConstants.*;

/**
 * The ordering is data rather than logic: reordering the adds in an initialize...Sort method
 * changes the ranking without touching compare. Each sort list holds all 24 keys exactly once.
 * indexOf returns the first match, so a duplicate key would shadow its later copy. A missing key
 * yields -1 and sorts ahead of every listed card.
 */
public class CardComparator implements Comparator<CardIdentifier>
{
    /**
     * Active ranking, lowest index first. It is created at declaration, so every constructor has a
     * non-null list. It stays empty unless a sort constructor recognises its arguments; compare
     * then sees -1 for both cards and returns 0, treating every pair as equal.
     */
    private ArrayList<String> customSort = new ArrayList<>();

    /**
     * Hearts membership under three trump cases. heartTrmpCrds holds the seven trump cards when
     * hearts are trump, including both red jacks. heartCrdsDmndTrmp holds hearts minus the jack
     * when diamonds are trump, since that jack then counts as a diamond. heartCrds holds all six
     * hearts for black or hi/lo trump.
     */
    private ArrayList<String> heartTrmpCrds;
    private ArrayList<String> heartCrdsDmndTrmp;
    private ArrayList<String> heartCrds;

    /**
     * Diamond counterparts: seven trump cards including the heart jack when diamonds are trump,
     * five diamonds without the jack when hearts are trump, and six diamonds otherwise.
     */
    private ArrayList<String> diamondTrmpCrds;
    private ArrayList<String> diamondCrdsHrtTrmp;
    private ArrayList<String> diamondCrds;

    /**
     * Spade counterparts, paired with clubs as the other black suit.
     */
    private ArrayList<String> spadeTrmpCrds;
    private ArrayList<String> spadeCrdsClbTrmp;
    private ArrayList<String> spadeCrds;

    /**
     * Club counterparts, paired with spades; all twelve lists are null unless the no-argument
     * constructor ran.
     */
    private ArrayList<String> clubTrmpCrds;
    private ArrayList<String> clubCrdsSpdTrmp;
    private ArrayList<String> clubCrds;

    /**
     * Builds an instance for hasCard only: it creates and fills the twelve membership lists but
     * sets no ranking, so compare on this instance returns 0 for every pair.
     */
    public CardComparator()
    {
        // The lists must exist before initializeCards runs, because it only appends to them.
        heartTrmpCrds = new ArrayList<>();
        heartCrdsDmndTrmp = new ArrayList<>();
        heartCrds = new ArrayList<>();

        diamondTrmpCrds = new ArrayList<>();
        diamondCrdsHrtTrmp = new ArrayList<>();
        diamondCrds = new ArrayList<>();

        spadeTrmpCrds = new ArrayList<>();
        spadeCrdsClbTrmp = new ArrayList<>();
        spadeCrds = new ArrayList<>();

        clubTrmpCrds = new ArrayList<>();
        clubCrdsSpdTrmp = new ArrayList<>();
        clubCrds = new ArrayList<>();

        initializeCards();
    }

    /**
     * Chooses a ranking by name: "general", a suit name for that suit as trump, or "hi"/"lo" for
     * rank-first orders. These literals equal the values of the CardConstants constants. An
     * unrecognised name leaves customSort empty, and a null name throws NullPointerException from
     * equals. The membership lists stay null, so hasCard would throw on any branch that reads one.
     */
    public CardComparator(String sortType)
    {
        if (sortType.equals("general"))
            initializeGeneralSort();
        else if (sortType.equals("spade"))
            initializeSpadeSort();
        else if (sortType.equals("diamond"))
            initializeDiamondSort();
        else if (sortType.equals("club"))
            initializeClubSort();
        else if (sortType.equals("heart"))
            initializeHeartSort();
        else if (sortType.equals("hi"))
            initializeHiSort();
        else if (sortType.equals("lo"))
            initializeLoSort();
    }

    /**
     * Chooses a suit-first ranking for hi or lo play. The given suit's six cards come first, then
     * the other three suits in a per-suit order. Ranks run ace down to nine for HI and nine up to
     * ace for LO. Any other pair, such as a mode other than HI or LO, leaves customSort empty. A
     * null sortType throws from equals; a null suit throws only when sortType equals HI or LO,
     * because && short-circuits.
     */
    public CardComparator(String sortType, String suit)
    {
        if (sortType.equals(HI) && suit.equals(HEART))
            initializeHiHeartSort();
        else if (sortType.equals(HI) && suit.equals(DIAMOND))
            initializeHiDiamondSort();
        else if (sortType.equals(HI) && suit.equals(CLUB))
            initializeHiClubSort();
        else if (sortType.equals(HI) && suit.equals(SPADE))
            initializeHiSpadeSort();
        else if (sortType.equals(LO) && suit.equals(HEART))
            initializeLoHeartSort();
        else if (sortType.equals(LO) && suit.equals(DIAMOND))
            initializeLoDiamondSort();
        else if (sortType.equals(LO) && suit.equals(CLUB))
            initializeLoClubSort();
        else if (sortType.equals(LO) && suit.equals(SPADE))
            initializeLoSpadeSort();
    }

    /**
     * A key earlier in customSort compares lower, so an ascending sort puts the first list entry
     * first. Example under the spade ranking: the jack of clubs is at index 1 and the ace of
     * spades at index 2, so compare is negative and the jack sorts ahead. Each call scans the
     * 24-entry list twice with indexOf. A card matches only if its rank and suit strings
     * concatenate to a listed key, such as "jack" plus "spade".
     */
    @Override
    public int compare(CardIdentifier a, CardIdentifier b)
    {
        // cards are ordered by their position in the active sort list
        return Integer.valueOf(customSort.indexOf(a.getRank() + a.getSuit())).compareTo(customSort.indexOf(b.getRank() + b.getSuit()));
    }

    /**
     * Looks up the card's rank-plus-suit key in the membership list chosen by currentTrump and
     * currentSuit. The same-colour jack moves to trump: with hearts trump, the jack of diamonds is
     * found for a led heart but not for a led diamond. Under hi or lo, every suit uses its plain
     * six-card list. An unknown trump or suit matches no branch and returns false. A null
     * currentTrump throws NullPointerException.
     */
    public boolean hasCard(String currentSuit, String currentTrump, CardIdentifier card)
    {
        boolean isFound = false;
        // Hearts trump: hearts use the seven-card trump list, diamonds lose their jack, and black
        // suits are unchanged.
        if (currentTrump.equals(HEART))
        {
            if (currentSuit.equals(HEART))
            {
                // Example: with hearts trump and hearts led, the key for jack plus diamond is in
                // this list, so that card follows suit.
                if (heartTrmpCrds.contains(card.getRank() + card.getSuit()))
                    isFound = true;
            }
            else if (currentSuit.equals(DIAMOND))
            {
                // The jack of diamonds is left out here because it sits in heartTrmpCrds, so it
                // cannot follow a led diamond.
                if (diamondCrdsHrtTrmp.contains(card.getRank() + card.getSuit()))
                    isFound = true;
            }
            else if (currentSuit.equals(SPADE))
            {
                if (spadeCrds.contains(card.getRank() + card.getSuit()))
                    isFound = true;
            }
            else if (currentSuit.equals(CLUB))
            {
                if (clubCrds.contains(card.getRank() + card.getSuit()))
                    isFound = true;
            }
        }
        else if (currentTrump.equals(DIAMOND))
        {
            // Diamonds trump mirrors the hearts case: the heart jack joins diamonds and leaves
            // hearts.
            if (currentSuit.equals(DIAMOND))
            {
                if (diamondTrmpCrds.contains(card.getRank() + card.getSuit()))
                    isFound = true;
            }
            else if (currentSuit.equals(HEART))
            {
                if (heartCrdsDmndTrmp.contains(card.getRank() + card.getSuit()))
                    isFound = true;
            }
            else if (currentSuit.equals(SPADE))
            {
                if (spadeCrds.contains(card.getRank() + card.getSuit()))
                    isFound = true;
            }
            else if (currentSuit.equals(CLUB))
            {
                if (clubCrds.contains(card.getRank() + card.getSuit()))
                    isFound = true;
            }
        }
        else if (currentTrump.equals(SPADE))
        {
            // Spades trump: the club jack counts as a spade, so clubs use the jackless list while
            // the red suits keep all six cards.
            if (currentSuit.equals(SPADE))
            {
                if (spadeTrmpCrds.contains(card.getRank() + card.getSuit()))
                    isFound = true;
            }
            else if (currentSuit.equals(CLUB))
            {
                if (clubCrdsSpdTrmp.contains(card.getRank() + card.getSuit()))
                    isFound = true;
            }
            else if (currentSuit.equals(HEART))
            {
                if (heartCrds.contains(card.getRank() + card.getSuit()))
                    isFound = true;
            }
            else if (currentSuit.equals(DIAMOND))
            {
                if (diamondCrds.contains(card.getRank() + card.getSuit()))
                    isFound = true;
            }
        }
        else if (currentTrump.equals(CLUB))
        {
            // Clubs trump mirrors spades, moving the spade jack into clubs.
            if (currentSuit.equals(CLUB))
            {
                if (clubTrmpCrds.contains(card.getRank() + card.getSuit()))
                    isFound = true;
            }
            else if (currentSuit.equals(SPADE))
            {
                if (spadeCrdsClbTrmp.contains(card.getRank() + card.getSuit()))
                    isFound = true;
            }
            else if (currentSuit.equals(HEART))
            {
                if (heartCrds.contains(card.getRank() + card.getSuit()))
                    isFound = true;
            }
            else if (currentSuit.equals(DIAMOND))
            {
                if (diamondCrds.contains(card.getRank() + card.getSuit()))
                    isFound = true;
            }
        }
        else if (currentTrump.equals(HI) || currentTrump.equals(LO))
        {
            // With no trump suit in hi or lo play, no jack changes suit, so each suit uses its
            // full six-card list.
            if (currentSuit.equals(HEART))
            {
                if (heartCrds.contains(card.getRank() + card.getSuit()))
                    isFound = true;
            }
            else if (currentSuit.equals(DIAMOND))
            {
                if (diamondCrds.contains(card.getRank() + card.getSuit()))
                    isFound = true;
            }
            else if (currentSuit.equals(SPADE))
            {
                if (spadeCrds.contains(card.getRank() + card.getSuit()))
                    isFound = true;
            }
            else if (currentSuit.equals(CLUB))
            {
                if (clubCrds.contains(card.getRank() + card.getSuit()))
                    isFound = true;
            }
        }

        // Stays false when the chosen list lacks the card or when no trump or suit branch matched.
        return isFound;
    }

    /**
     * Suit-grouped order with no trump: diamonds, spades, hearts, clubs, so colours alternate.
     * Within each suit the jack leads, then ace, king, queen, ten, nine. Example: the jack of
     * spades (index 6) sorts right after the nine of diamonds (index 5).
     */
    private void initializeGeneralSort()
    {
        // Clearing first means the list ends with just these 24 keys, whatever it held before.
        customSort.clear();
        customSort.add(JACK + DIAMOND);
        customSort.add(ACE + DIAMOND);
        customSort.add(KING + DIAMOND);
        customSort.add(QUEEN + DIAMOND);
        customSort.add(TEN + DIAMOND);
        customSort.add(NINE + DIAMOND);
        customSort.add(JACK + SPADE);
        customSort.add(ACE + SPADE);
        customSort.add(KING + SPADE);
        customSort.add(QUEEN + SPADE);
        customSort.add(TEN + SPADE);
        customSort.add(NINE + SPADE);
        customSort.add(JACK + HEART);
        customSort.add(ACE + HEART);
        customSort.add(KING + HEART);
        customSort.add(QUEEN + HEART);
        customSort.add(TEN + HEART);
        customSort.add(NINE + HEART);
        customSort.add(JACK + CLUB);
        customSort.add(ACE + CLUB);
        customSort.add(KING + CLUB);
        customSort.add(QUEEN + CLUB);
        customSort.add(TEN + CLUB);
        customSort.add(NINE + CLUB);
    }

    /**
     * Ranking with spades as trump: jack of spades, jack of clubs, then ace through nine of
     * spades, so the seven trump cards fill indices 0 to 6. The other suits follow in diamonds,
     * clubs, hearts order, each ace, king, queen, jack, ten, nine. Clubs lack the jack already
     * placed at index 1.
     */
    private void initializeSpadeSort()
    {
        customSort.clear();
        customSort.add(JACK + SPADE);
        customSort.add(JACK + CLUB);
        customSort.add(ACE + SPADE);
        customSort.add(KING + SPADE);
        customSort.add(QUEEN + SPADE);
        customSort.add(TEN + SPADE);
        customSort.add(NINE + SPADE);
        customSort.add(ACE + DIAMOND);
        customSort.add(KING + DIAMOND);
        customSort.add(QUEEN + DIAMOND);
        customSort.add(JACK + DIAMOND);
        customSort.add(TEN + DIAMOND);
        customSort.add(NINE + DIAMOND);
        customSort.add(ACE + CLUB);
        customSort.add(KING + CLUB);
        customSort.add(QUEEN + CLUB);
        customSort.add(TEN + CLUB);
        customSort.add(NINE + CLUB);
        customSort.add(ACE + HEART);
        customSort.add(KING + HEART);
        customSort.add(QUEEN + HEART);
        customSort.add(JACK + HEART);
        customSort.add(TEN + HEART);
        customSort.add(NINE + HEART);
    }

    /**
     * Diamonds as trump: jack of diamonds, jack of hearts, then the rest of the diamonds. Spades,
     * hearts and clubs follow, with hearts missing the jack moved into trump.
     */
    private void initializeDiamondSort()
    {
        customSort.clear();
        customSort.add(JACK + DIAMOND);
        customSort.add(JACK + HEART);
        customSort.add(ACE + DIAMOND);
        customSort.add(KING + DIAMOND);
        customSort.add(QUEEN + DIAMOND);
        customSort.add(TEN + DIAMOND);
        customSort.add(NINE + DIAMOND);
        customSort.add(ACE + SPADE);
        customSort.add(KING + SPADE);
        customSort.add(QUEEN + SPADE);
        customSort.add(JACK + SPADE);
        customSort.add(TEN + SPADE);
        customSort.add(NINE + SPADE);
        customSort.add(ACE + HEART);
        customSort.add(KING + HEART);
        customSort.add(QUEEN + HEART);
        customSort.add(TEN + HEART);
        customSort.add(NINE + HEART);
        customSort.add(ACE + CLUB);
        customSort.add(KING + CLUB);
        customSort.add(QUEEN + CLUB);
        customSort.add(JACK + CLUB);
        customSort.add(TEN + CLUB);
        customSort.add(NINE + CLUB);
    }

    /**
     * Clubs as trump: jack of clubs, jack of spades, then the rest of the clubs. Diamonds, spades
     * without their jack, and hearts follow.
     */
    private void initializeClubSort()
    {
        customSort.clear();
        customSort.add(JACK + CLUB);
        customSort.add(JACK + SPADE);
        customSort.add(ACE + CLUB);
        customSort.add(KING + CLUB);
        customSort.add(QUEEN + CLUB);
        customSort.add(TEN + CLUB);
        customSort.add(NINE + CLUB);
        customSort.add(ACE + DIAMOND);
        customSort.add(KING + DIAMOND);
        customSort.add(QUEEN + DIAMOND);
        customSort.add(JACK + DIAMOND);
        customSort.add(TEN + DIAMOND);
        customSort.add(NINE + DIAMOND);
        customSort.add(ACE + SPADE);
        customSort.add(KING + SPADE);
        customSort.add(QUEEN + SPADE);
        customSort.add(TEN + SPADE);
        customSort.add(NINE + SPADE);
        customSort.add(ACE + HEART);
        customSort.add(KING + HEART);
        customSort.add(QUEEN + HEART);
        customSort.add(JACK + HEART);
        customSort.add(TEN + HEART);
        customSort.add(NINE + HEART);
    }

    /**
     * Hearts as trump: jack of hearts, jack of diamonds, then the rest of the hearts. Clubs,
     * diamonds without their jack, and spades follow.
     */
    private void initializeHeartSort()
    {
        customSort.clear();
        customSort.add(JACK + HEART);
        customSort.add(JACK + DIAMOND);
        customSort.add(ACE + HEART);
        customSort.add(KING + HEART);
        customSort.add(QUEEN + HEART);
        customSort.add(TEN + HEART);
        customSort.add(NINE + HEART);
        customSort.add(ACE + CLUB);
        customSort.add(KING + CLUB);
        customSort.add(QUEEN + CLUB);
        customSort.add(JACK + CLUB);
        customSort.add(TEN + CLUB);
        customSort.add(NINE + CLUB);
        customSort.add(ACE + DIAMOND);
        customSort.add(KING + DIAMOND);
        customSort.add(QUEEN + DIAMOND);
        customSort.add(TEN + DIAMOND);
        customSort.add(NINE + DIAMOND);
        customSort.add(ACE + SPADE);
        customSort.add(KING + SPADE);
        customSort.add(QUEEN + SPADE);
        customSort.add(JACK + SPADE);
        customSort.add(TEN + SPADE);
        customSort.add(NINE + SPADE);
    }

    /**
     * Rank-first ranking: all four aces, then kings, down to nines, with hearts, clubs, diamonds,
     * spades inside each rank. Jacks sit at their plain rank between queens and tens. Example: the
     * ace of spades is index 3 and the king of hearts index 4, so any ace beats any king.
     */
    private void initializeHiSort()
    {
        customSort.clear();
        customSort.add(ACE + HEART);
        customSort.add(ACE + CLUB);
        customSort.add(ACE + DIAMOND);
        customSort.add(ACE + SPADE);
        customSort.add(KING + HEART);
        customSort.add(KING + CLUB);
        customSort.add(KING + DIAMOND);
        customSort.add(KING + SPADE);
        customSort.add(QUEEN + HEART);
        customSort.add(QUEEN + CLUB);
        customSort.add(QUEEN + DIAMOND);
        customSort.add(QUEEN + SPADE);
        customSort.add(JACK + HEART);
        customSort.add(JACK + CLUB);
        customSort.add(JACK + DIAMOND);
        customSort.add(JACK + SPADE);
        customSort.add(TEN + HEART);
        customSort.add(TEN + CLUB);
        customSort.add(TEN + DIAMOND);
        customSort.add(TEN + SPADE);
        customSort.add(NINE + HEART);
        customSort.add(NINE + CLUB);
        customSort.add(NINE + DIAMOND);
        customSort.add(NINE + SPADE);
    }

    /**
     * Reverses the rank order of initializeHiSort: nines first at indices 0 to 3 and aces last at
     * 20 to 23, keeping hearts, clubs, diamonds, spades within each rank.
     */
    private void initializeLoSort()
    {
        customSort.clear();
        customSort.add(NINE + HEART);
        customSort.add(NINE + CLUB);
        customSort.add(NINE + DIAMOND);
        customSort.add(NINE + SPADE);
        customSort.add(TEN + HEART);
        customSort.add(TEN + CLUB);
        customSort.add(TEN + DIAMOND);
        customSort.add(TEN + SPADE);
        customSort.add(JACK + HEART);
        customSort.add(JACK + CLUB);
        customSort.add(JACK + DIAMOND);
        customSort.add(JACK + SPADE);
        customSort.add(QUEEN + HEART);
        customSort.add(QUEEN + CLUB);
        customSort.add(QUEEN + DIAMOND);
        customSort.add(QUEEN + SPADE);
        customSort.add(KING + HEART);
        customSort.add(KING + CLUB);
        customSort.add(KING + DIAMOND);
        customSort.add(KING + SPADE);
        customSort.add(ACE + HEART);
        customSort.add(ACE + CLUB);
        customSort.add(ACE + DIAMOND);
        customSort.add(ACE + SPADE);
    }

    /**
     * Hearts first, ace down to nine, then clubs, diamonds and spades in the same rank order; no
     * jack changes suit.
     */
    private void initializeHiHeartSort()
    {
        customSort.clear();
        customSort.add(ACE + HEART);
        customSort.add(KING + HEART);
        customSort.add(QUEEN + HEART);
        customSort.add(JACK + HEART);
        customSort.add(TEN + HEART);
        customSort.add(NINE + HEART);
        customSort.add(ACE + CLUB);
        customSort.add(KING + CLUB);
        customSort.add(QUEEN + CLUB);
        customSort.add(JACK + CLUB);
        customSort.add(TEN + CLUB);
        customSort.add(NINE + CLUB);
        customSort.add(ACE + DIAMOND);
        customSort.add(KING + DIAMOND);
        customSort.add(QUEEN + DIAMOND);
        customSort.add(JACK + DIAMOND);
        customSort.add(TEN + DIAMOND);
        customSort.add(NINE + DIAMOND);
        customSort.add(ACE + SPADE);
        customSort.add(KING + SPADE);
        customSort.add(QUEEN + SPADE);
        customSort.add(JACK + SPADE);
        customSort.add(TEN + SPADE);
        customSort.add(NINE + SPADE);
    }

    /**
     * Diamonds first, then hearts, clubs, spades, each ace down to nine.
     */
    private void initializeHiDiamondSort()
    {
        customSort.clear();
        customSort.add(ACE + DIAMOND);
        customSort.add(KING + DIAMOND);
        customSort.add(QUEEN + DIAMOND);
        customSort.add(JACK + DIAMOND);
        customSort.add(TEN + DIAMOND);
        customSort.add(NINE + DIAMOND);
        customSort.add(ACE + HEART);
        customSort.add(KING + HEART);
        customSort.add(QUEEN + HEART);
        customSort.add(JACK + HEART);
        customSort.add(TEN + HEART);
        customSort.add(NINE + HEART);
        customSort.add(ACE + CLUB);
        customSort.add(KING + CLUB);
        customSort.add(QUEEN + CLUB);
        customSort.add(JACK + CLUB);
        customSort.add(TEN + CLUB);
        customSort.add(NINE + CLUB);
        customSort.add(ACE + SPADE);
        customSort.add(KING + SPADE);
        customSort.add(QUEEN + SPADE);
        customSort.add(JACK + SPADE);
        customSort.add(TEN + SPADE);
        customSort.add(NINE + SPADE);
    }

    /**
     * Clubs first, then diamonds, hearts, spades, each ace down to nine.
     */
    private void initializeHiClubSort()
    {
        customSort.clear();
        customSort.add(ACE + CLUB);
        customSort.add(KING + CLUB);
        customSort.add(QUEEN + CLUB);
        customSort.add(JACK + CLUB);
        customSort.add(TEN + CLUB);
        customSort.add(NINE + CLUB);
        customSort.add(ACE + DIAMOND);
        customSort.add(KING + DIAMOND);
        customSort.add(QUEEN + DIAMOND);
        customSort.add(JACK + DIAMOND);
        customSort.add(TEN + DIAMOND);
        customSort.add(NINE + DIAMOND);
        customSort.add(ACE + HEART);
        customSort.add(KING + HEART);
        customSort.add(QUEEN + HEART);
        customSort.add(JACK + HEART);
        customSort.add(TEN + HEART);
        customSort.add(NINE + HEART);
        customSort.add(ACE + SPADE);
        customSort.add(KING + SPADE);
        customSort.add(QUEEN + SPADE);
        customSort.add(JACK + SPADE);
        customSort.add(TEN + SPADE);
        customSort.add(NINE + SPADE);
    }

    /**
     * Spades first, then clubs, diamonds, hearts, each ace down to nine.
     */
    private void initializeHiSpadeSort()
    {
        customSort.clear();
        customSort.add(ACE + SPADE);
        customSort.add(KING + SPADE);
        customSort.add(QUEEN + SPADE);
        customSort.add(JACK + SPADE);
        customSort.add(TEN + SPADE);
        customSort.add(NINE + SPADE);
        customSort.add(ACE + CLUB);
        customSort.add(KING + CLUB);
        customSort.add(QUEEN + CLUB);
        customSort.add(JACK + CLUB);
        customSort.add(TEN + CLUB);
        customSort.add(NINE + CLUB);
        customSort.add(ACE + DIAMOND);
        customSort.add(KING + DIAMOND);
        customSort.add(QUEEN + DIAMOND);
        customSort.add(JACK + DIAMOND);
        customSort.add(TEN + DIAMOND);
        customSort.add(NINE + DIAMOND);
        customSort.add(ACE + HEART);
        customSort.add(KING + HEART);
        customSort.add(QUEEN + HEART);
        customSort.add(JACK + HEART);
        customSort.add(TEN + HEART);
        customSort.add(NINE + HEART);
    }

    /**
     * Same suit order as initializeHiHeartSort with each suit reversed to nine up to ace, so the
     * nine of hearts is index 0 and the ace of spades index 23.
     */
    private void initializeLoHeartSort()
    {
        customSort.clear();
        customSort.add(NINE + HEART);
        customSort.add(TEN + HEART);
        customSort.add(JACK + HEART);
        customSort.add(QUEEN + HEART);
        customSort.add(KING + HEART);
        customSort.add(ACE + HEART);
        customSort.add(NINE + CLUB);
        customSort.add(TEN + CLUB);
        customSort.add(JACK + CLUB);
        customSort.add(QUEEN + CLUB);
        customSort.add(KING + CLUB);
        customSort.add(ACE + CLUB);
        customSort.add(NINE + DIAMOND);
        customSort.add(TEN + DIAMOND);
        customSort.add(JACK + DIAMOND);
        customSort.add(QUEEN + DIAMOND);
        customSort.add(KING + DIAMOND);
        customSort.add(ACE + DIAMOND);
        customSort.add(NINE + SPADE);
        customSort.add(TEN + SPADE);
        customSort.add(JACK + SPADE);
        customSort.add(QUEEN + SPADE);
        customSort.add(KING + SPADE);
        customSort.add(ACE + SPADE);
    }

    /**
     * Diamonds, hearts, clubs, spades, each nine up to ace.
     */
    private void initializeLoDiamondSort()
    {
        customSort.clear();
        customSort.add(NINE + DIAMOND);
        customSort.add(TEN + DIAMOND);
        customSort.add(JACK + DIAMOND);
        customSort.add(QUEEN + DIAMOND);
        customSort.add(KING + DIAMOND);
        customSort.add(ACE + DIAMOND);
        customSort.add(NINE + HEART);
        customSort.add(TEN + HEART);
        customSort.add(JACK + HEART);
        customSort.add(QUEEN + HEART);
        customSort.add(KING + HEART);
        customSort.add(ACE + HEART);
        customSort.add(NINE + CLUB);
        customSort.add(TEN + CLUB);
        customSort.add(JACK + CLUB);
        customSort.add(QUEEN + CLUB);
        customSort.add(KING + CLUB);
        customSort.add(ACE + CLUB);
        customSort.add(NINE + SPADE);
        customSort.add(TEN + SPADE);
        customSort.add(JACK + SPADE);
        customSort.add(QUEEN + SPADE);
        customSort.add(KING + SPADE);
        customSort.add(ACE + SPADE);
    }

    /**
     * Clubs, diamonds, hearts, spades, each nine up to ace.
     */
    private void initializeLoClubSort()
    {
        customSort.clear();
        customSort.add(NINE + CLUB);
        customSort.add(TEN + CLUB);
        customSort.add(JACK + CLUB);
        customSort.add(QUEEN + CLUB);
        customSort.add(KING + CLUB);
        customSort.add(ACE + CLUB);
        customSort.add(NINE + DIAMOND);
        customSort.add(TEN + DIAMOND);
        customSort.add(JACK + DIAMOND);
        customSort.add(QUEEN + DIAMOND);
        customSort.add(KING + DIAMOND);
        customSort.add(ACE + DIAMOND);
        customSort.add(NINE + HEART);
        customSort.add(TEN + HEART);
        customSort.add(JACK + HEART);
        customSort.add(QUEEN + HEART);
        customSort.add(KING + HEART);
        customSort.add(ACE + HEART);
        customSort.add(NINE + SPADE);
        customSort.add(TEN + SPADE);
        customSort.add(JACK + SPADE);
        customSort.add(QUEEN + SPADE);
        customSort.add(KING + SPADE);
        customSort.add(ACE + SPADE);
    }

    /**
     * Spades, clubs, diamonds, hearts, each nine up to ace.
     */
    private void initializeLoSpadeSort()
    {
        customSort.clear();
        customSort.add(NINE + SPADE);
        customSort.add(TEN + SPADE);
        customSort.add(JACK + SPADE);
        customSort.add(QUEEN + SPADE);
        customSort.add(KING + SPADE);
        customSort.add(ACE + SPADE);
        customSort.add(NINE + CLUB);
        customSort.add(TEN + CLUB);
        customSort.add(JACK + CLUB);
        customSort.add(QUEEN + CLUB);
        customSort.add(KING + CLUB);
        customSort.add(ACE + CLUB);
        customSort.add(NINE + DIAMOND);
        customSort.add(TEN + DIAMOND);
        customSort.add(JACK + DIAMOND);
        customSort.add(QUEEN + DIAMOND);
        customSort.add(KING + DIAMOND);
        customSort.add(ACE + DIAMOND);
        customSort.add(NINE + HEART);
        customSort.add(TEN + HEART);
        customSort.add(JACK + HEART);
        customSort.add(QUEEN + HEART);
        customSort.add(KING + HEART);
        customSort.add(ACE + HEART);
    }

    /**
     * Fills the twelve membership lists that hasCard reads, three per suit. The first holds seven
     * trump cards including both jacks of the suit's colour. The second holds five cards without
     * the jack, for when the other suit of that colour is trump. The third holds all six cards.
     * Only contains reads these lists, so the order of adds does not matter.
     */
    private void initializeCards()
    {
        heartTrmpCrds.add(JACK + HEART);
        heartTrmpCrds.add(JACK + DIAMOND);
        heartTrmpCrds.add(ACE + HEART);
        heartTrmpCrds.add(KING + HEART);
        heartTrmpCrds.add(QUEEN + HEART);
        heartTrmpCrds.add(TEN + HEART);
        heartTrmpCrds.add(NINE + HEART);

        // No jack here: under diamonds trump, the jack of hearts is matched through
        // diamondTrmpCrds instead.
        heartCrdsDmndTrmp.add(ACE + HEART);
        heartCrdsDmndTrmp.add(KING + HEART);
        heartCrdsDmndTrmp.add(QUEEN + HEART);
        heartCrdsDmndTrmp.add(TEN + HEART);
        heartCrdsDmndTrmp.add(NINE + HEART);

        heartCrds.add(ACE + HEART);
        heartCrds.add(KING + HEART);
        heartCrds.add(QUEEN + HEART);
        heartCrds.add(JACK + HEART);
        heartCrds.add(TEN + HEART);
        heartCrds.add(NINE + HEART);

        diamondTrmpCrds.add(JACK + DIAMOND);
        diamondTrmpCrds.add(JACK + HEART);
        diamondTrmpCrds.add(ACE + DIAMOND);
        diamondTrmpCrds.add(KING + DIAMOND);
        diamondTrmpCrds.add(QUEEN + DIAMOND);
        diamondTrmpCrds.add(TEN + DIAMOND);
        diamondTrmpCrds.add(NINE + DIAMOND);

        diamondCrdsHrtTrmp.add(ACE + DIAMOND);
        diamondCrdsHrtTrmp.add(KING + DIAMOND);
        diamondCrdsHrtTrmp.add(QUEEN + DIAMOND);
        diamondCrdsHrtTrmp.add(TEN + DIAMOND);
        diamondCrdsHrtTrmp.add(NINE + DIAMOND);

        diamondCrds.add(ACE + DIAMOND);
        diamondCrds.add(KING + DIAMOND);
        diamondCrds.add(QUEEN + DIAMOND);
        diamondCrds.add(JACK + DIAMOND);
        diamondCrds.add(TEN + DIAMOND);
        diamondCrds.add(NINE + DIAMOND);

        spadeTrmpCrds.add(JACK + SPADE);
        spadeTrmpCrds.add(JACK + CLUB);
        spadeTrmpCrds.add(ACE + SPADE);
        spadeTrmpCrds.add(KING + SPADE);
        spadeTrmpCrds.add(QUEEN + SPADE);
        spadeTrmpCrds.add(TEN + SPADE);
        spadeTrmpCrds.add(NINE + SPADE);

        spadeCrdsClbTrmp.add(ACE + SPADE);
        spadeCrdsClbTrmp.add(KING + SPADE);
        spadeCrdsClbTrmp.add(QUEEN + SPADE);
        spadeCrdsClbTrmp.add(TEN + SPADE);
        spadeCrdsClbTrmp.add(NINE + SPADE);

        spadeCrds.add(ACE + SPADE);
        spadeCrds.add(KING + SPADE);
        spadeCrds.add(QUEEN + SPADE);
        spadeCrds.add(JACK + SPADE);
        spadeCrds.add(TEN + SPADE);
        spadeCrds.add(NINE + SPADE);

        clubTrmpCrds.add(JACK + CLUB);
        clubTrmpCrds.add(JACK + SPADE);
        clubTrmpCrds.add(ACE + CLUB);
        clubTrmpCrds.add(KING + CLUB);
        clubTrmpCrds.add(QUEEN + CLUB);
        clubTrmpCrds.add(TEN + CLUB);
        clubTrmpCrds.add(NINE + CLUB);

        clubCrdsSpdTrmp.add(ACE + CLUB);
        clubCrdsSpdTrmp.add(KING + CLUB);
        clubCrdsSpdTrmp.add(QUEEN + CLUB);
        clubCrdsSpdTrmp.add(TEN + CLUB);
        clubCrdsSpdTrmp.add(NINE + CLUB);

        clubCrds.add(ACE + CLUB);
        clubCrds.add(KING + CLUB);
        clubCrds.add(QUEEN + CLUB);
        clubCrds.add(JACK + CLUB);
        clubCrds.add(TEN + CLUB);
        clubCrds.add(NINE + CLUB);
    }
}
