/*
 * Scores a hand of cards for six bid types, the four suits plus hi and lo, and turns the best
 * score into a bid or a pass. The caller sets the hand with setCurrentCards and then calls
 * makeBid, which runs the six evaluate methods. Each evaluate method copies the hand, counts cards
 * through cardExists, which removes every card it finds so that no copy is counted twice, and
 * writes its count into one of six reused Bid objects. Each also returns count/8 as a rating.
 * makeBid takes the highest rating, adjusts that Bid's quantity and alone flag with some
 * randomness, and records a copy in the game state when it is alone or outbids the last bid.
 */
package com.games.lexso.sixhandedeuchre;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;

public class BidAI {

    /**
     * Shared game state: makeBid reads the current player, the dealer and the last bid from it,
     * and replaces the last bid with a new Bid when this player's bid stands.
     */
    private GameState mGameState;

    /**
     * The hand under evaluation, held by reference as passed to setCurrentCards. Every evaluate
     * method works on its own copy, so the removals made by cardExists never shrink this list.
     */
    private ArrayList<CardIdentifier> currentCards;

    /**
     * One Bid per bid type, created once and reused on every call. Each evaluate method resets and
     * overwrites the quantity of its own Bid, and makeBid returns one of these objects itself, so
     * a returned Bid changes when the next evaluation runs.
     */
    private Bid potentialDiaBid;
    private Bid potentialHeaBid;
    private Bid potentialSpaBid;
    private Bid potentialCluBid;
    private Bid potentialHiBid;
    private Bid potentialLoBid;

    /**
     * The type strings set here are the same keys that makeBid puts in its ratings table, which is
     * how findBestBid's answer is mapped back to one of these Bid objects.
     */
    public BidAI(GameState gameState) {
        mGameState = gameState;
        potentialDiaBid = new Bid();
        potentialDiaBid.setType("diamond");
        potentialHeaBid = new Bid();
        potentialHeaBid.setType("heart");
        potentialSpaBid = new Bid();
        potentialSpaBid.setType("spade");
        potentialCluBid = new Bid();
        potentialCluBid.setType("club");
        potentialHiBid = new Bid();
        potentialHiBid.setType("hi");
        potentialLoBid = new Bid();
        potentialLoBid.setType("lo");
    }

    /**
     * Must be called before makeBid or any evaluate method: with currentCards still null, the
     * ArrayList copy constructor in each evaluator throws a NullPointerException.
     */
    public void setCurrentCards(ArrayList<CardIdentifier> playerCards) {
        currentCards = playerCards;
    }

    /**
     * Returns the Bid this player makes, or null for a pass. A non-null result is one of the
     * reused potential bids, and a copy of it has already been stored as the game state's last
     * bid.
     */
    public Bid makeBid() {
        Hashtable<String, Float> ratings = new Hashtable<>();

        // Besides returning a rating, each evaluate call sets the quantity on its matching
        // potential bid. So all six calls must finish before bestBid.getQuantity() is read below,
        // or a stale quantity from an earlier hand would be used.
        ratings.put("diamond", evaluateDiamonds());
        ratings.put("heart", evaluateHearts());
        ratings.put("spade", evaluateSpades());
        ratings.put("club", evaluateClubs());
        ratings.put("hi", evaluateHi());
        ratings.put("lo", evaluateLo());

        // A type is always returned, even when no rating is above 0; its quantity of 0 then
        // passes below, except for the dealer, who is forced to bid 3.
        String bestSuit = findBestBid(ratings);
        Bid bestBid;

        // Maps the winning key back to its Bid. The strings must match the keys used in the
        // ratings table above and the types set in the constructor.
        if (bestSuit.equals("diamond"))
            bestBid = potentialDiaBid;
        else if (bestSuit.equals("heart"))
            bestBid = potentialHeaBid;
        else if (bestSuit.equals("spade"))
            bestBid = potentialSpaBid;
        else if (bestSuit.equals("club"))
            bestBid = potentialCluBid;
        else if (bestSuit.equals("hi"))
            bestBid = potentialHiBid;
        else if (bestSuit.equals("lo"))
            bestBid = potentialLoBid;
        else
            bestBid = null;

        if (bestBid != null) {
            // The reused Bid may still be marked alone from an earlier call, so the flag is
            // cleared before the quantity rules below decide it again.
            bestBid.setIsAlone(false);
            bestBid.setPlayer(mGameState.getCurrentPlayer());

            // Weak hands pass, except the dealer who is forced to bid 3
            if (bestBid.getQuantity() < 3) {
                // A dealer whose best count is 0, 1 or 2 is raised to 3 and not alone. Any other
                // player with such a count passes, because bestBid becomes null.
                if (mGameState.getCurrentPlayer() == mGameState.getCurrentDealer()) {
                    bestBid.setQuantity(3);
                    bestBid.setIsAlone(false);
                }
                else
                    bestBid = null;
            } else if (bestBid.getQuantity() >= 6) {
                // One random draw decides every case below. Counts of 6 or more turn into an alone
                // bid of 8 when the draw is under .5. For example, a count of 6 with a draw of .6
                // is left as a non-alone bid of 6.
                double chance = Math.random();
                if (chance < .5) {
                    bestBid.setIsAlone(true);
                    bestBid.setQuantity(8);
                }
                else if (bestBid.getQuantity() == 7 && chance < .70f) {
                    bestBid.setIsAlone(true);
                    bestBid.setQuantity(8);
                }
                else if (bestBid.getQuantity() == 8) {
                    bestBid.setIsAlone(true);
                    bestBid.setQuantity(8);
                }
            } else {
                // Counts of 3 to 5 land here. With a 10% chance, a count above 3 is lowered by
                // one, for example 5 to 4 or 4 to 3. A count of 3 is never lowered, so it never
                // drops below the minimum bid.
                if (Math.random() < .10f && bestBid.getQuantity() > 3)
                    bestBid.setQuantity(bestBid.getQuantity()-1);
            }
        }

        if (bestBid != null) {

            // With no earlier bid, the else branch records any surviving bid. Otherwise the new
            // bid must be alone or outbid the recorded quantity.
            if (mGameState.getLastBid() != null) {

                // An alone bid replaces the last bid whatever its quantity, and even when the last
                // bid was itself alone.
                if (bestBid.isAlone()) {
                    // A fresh Bid is stored instead of bestBid, because bestBid is one of this
                    // class's reused potential bids. The next evaluation overwrites its quantity,
                    // which would otherwise change the recorded last bid.
                    mGameState.setLastBid(new Bid());
                    mGameState.getLastBid().setQuantity(bestBid.getQuantity());
                    mGameState.getLastBid().setType(bestBid.getType());
                    mGameState.getLastBid().setIsAlone(bestBid.isAlone());
                    mGameState.getLastBid().setPlayer(bestBid.getPlayer());
                }
                else if (bestBid.getQuantity() > mGameState.getLastBid().getQuantity()) {
                    mGameState.setLastBid(new Bid());
                    mGameState.getLastBid().setQuantity(bestBid.getQuantity());
                    mGameState.getLastBid().setType(bestBid.getType());
                    mGameState.getLastBid().setIsAlone(bestBid.isAlone());
                    mGameState.getLastBid().setPlayer(bestBid.getPlayer());
                }
                else {
                    bestBid = null;
                }
            }
             else {
                // Nothing has been bid yet in this round, so this player's bid stands as the first
                // one.
                mGameState.setLastBid(new Bid());
                mGameState.getLastBid().setQuantity(bestBid.getQuantity());
                mGameState.getLastBid().setType(bestBid.getType());
                mGameState.getLastBid().setIsAlone(bestBid.isAlone());
                mGameState.getLastBid().setPlayer(bestBid.getPlayer());
            }
        }

        // Null means a pass. Otherwise the caller gets the reused Bid object, so it should copy
        // any values it needs before the next call to makeBid.
        return bestBid;
    }

    /**
     * Returns the key with the largest rating. The search starts below 0, so when every rating
     * is 0 the first key met is chosen.
     */
    private String findBestBid(Hashtable<String, Float> mRatings) {

        // Every rating is count/8 and so never negative, so the -1 start makes sure some key is
        // chosen. Comparing ratings is the same as comparing the counts stored on the potential
        // bids.
        Float max = -1f;

        String type = "";

        // A Hashtable's key order is not the order of the put calls. When two types tie, which one
        // wins depends on the table's internal order, not on the order in makeBid.
        for (String key : mRatings.keySet()) {
            // The strict comparison keeps the first of several equal ratings met in that iteration
            // order.
            if (mRatings.get(key) > max) {
                max = mRatings.get(key);
                type = key;
            }
        }

        return type;
    }

    /**
     * Rates a diamond bid. Both jacks of the red suits count unconditionally, and every other card
     * only counts once enough stronger cards are already counted. Aces need a count above 0, kings
     * above 1, queens and the off-suit aces above 2, tens above 3 and nines above 4. Each check
     * appears twice, so both copies of a card can count, since cardExists removes the one it
     * finds. The result is the count divided by 8, and the count is also stored on
     * potentialDiaBid.
     */
    public float evaluateDiamonds() {

        float probability = 0f;

        int quantity = 0;

        // Searching a copy lets cardExists remove found cards without changing currentCards, which
        // the other five evaluators copy again.
        ArrayList<CardIdentifier> tempCards = new ArrayList<>(currentCards);

        // cardExists matches cards by rank and suit text, so the order from this sort does not
        // change the count. Equal cards are interchangeable whichever position they hold.
        Collections.sort(tempCards, new CardComparator("diamond"));

        // Clears the quantity left from the previous hand. Otherwise a hand that counts nothing
        // would keep the old value on this reused Bid.
        potentialDiaBid.setQuantity(quantity);

        // The check is written twice because the first one removes the card it finds. The second
        // can then only succeed on a second copy. One jack of diamonds gives 1, and two give 2.
        if (cardExists("jack", "diamond", tempCards)) {
            quantity++;
            potentialDiaBid.setQuantity(quantity);
        }

        if (cardExists("jack", "diamond", tempCards)) {
            quantity++;
            potentialDiaBid.setQuantity(quantity);
        }

        // The jack of hearts is counted for a diamond bid just like the diamond jacks, again once
        // per copy held.
        if (cardExists("jack", "heart", tempCards)) {
            quantity++;
            potentialDiaBid.setQuantity(quantity);
        }

        if (cardExists("jack", "heart", tempCards)) {
            quantity++;
            potentialDiaBid.setQuantity(quantity);
        }

        // An ace counts only after at least one jack was counted. A hand with two aces and a king
        // of diamonds but no jacks stays at 0 and rates 0.
        if (cardExists("ace", "diamond", tempCards) && quantity > 0) {
            quantity++;
            potentialDiaBid.setQuantity(quantity);
        }

        if (cardExists("ace", "diamond", tempCards) && quantity > 0) {
            quantity++;
            potentialDiaBid.setQuantity(quantity);
        }

        // Kings need a count of at least 2 already, which any two of the jacks and aces counted
        // above can supply.
        if (cardExists("king", "diamond", tempCards) && quantity > 1) {
            quantity++;
            potentialDiaBid.setQuantity(quantity);
        }

        // The size test only skips the search once every card of the copy has been removed.
        // cardExists would return false on an empty list anyway, so the count is the same either
        // way.
        if (tempCards.size() > 0 && cardExists("king", "diamond", tempCards) && quantity > 1) {
            quantity++;
            potentialDiaBid.setQuantity(quantity);
        }

        // Queens need a count of at least 3 already.
        if (tempCards.size() > 0 && cardExists("queen", "diamond", tempCards) && quantity > 2) {
            quantity++;
            potentialDiaBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("queen", "diamond", tempCards) && quantity > 2) {
            quantity++;
            potentialDiaBid.setQuantity(quantity);
        }

        // Tens need a count of at least 4, so they only add to hands that already hold several
        // high trumps.
        if (tempCards.size() > 0 && cardExists("ten", "diamond", tempCards) && quantity > 3) {
            quantity++;
            potentialDiaBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("ten", "diamond", tempCards) && quantity > 3) {
            quantity++;
            potentialDiaBid.setQuantity(quantity);
        }

        // Nines need a count of at least 5, the highest gate in this ladder.
        if (tempCards.size() > 0 && cardExists("nine", "diamond", tempCards) && quantity > 4) {
            quantity++;
            potentialDiaBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("nine", "diamond", tempCards) && quantity > 4) {
            quantity++;
            potentialDiaBid.setQuantity(quantity);
        }

        // Off-suit aces use the count-above-2 gate regardless of the trump ladder. For example,
        // jack of diamonds, two jacks of hearts, two aces of diamonds, one king of diamonds and
        // one ace of hearts count 1, 2, 3, 4, 5, 6 and then 7. That rating is .875.
        if (tempCards.size() > 0 && cardExists("ace", "heart", tempCards) && quantity > 2) {
            quantity++;
            potentialDiaBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("ace", "heart", tempCards) && quantity > 2) {
            quantity++;
            potentialDiaBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("ace", "spade", tempCards) && quantity > 2) {
            quantity++;
            potentialDiaBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("ace", "spade", tempCards) && quantity > 2) {
            quantity++;
            potentialDiaBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("ace", "club", tempCards) && quantity > 2) {
            quantity++;
            potentialDiaBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("ace", "club", tempCards) && quantity > 2) {
            quantity++;
            potentialDiaBid.setQuantity(quantity);
        }

        // A count of 0 leaves the rating at 0. A count of 6 gives 6/8 = .75. Counts above 8 give
        // ratings above 1, which findBestBid compares just the same.
        if (quantity != 0)
            probability = ((float)quantity/(float)8);

        return probability;

    }

    /**
     * Rates a heart bid with the same ladder as evaluateDiamonds. Heart jacks and diamond jacks
     * count unconditionally, then heart aces above 0, kings above 1, queens above 2, tens above 3,
     * nines above 4, and the other three suits' aces above 2. The count goes on potentialHeaBid,
     * and the rating is count/8.
     */
    public float evaluateHearts() {
        float probability = 0f;

        int quantity = 0;

        // A private copy, because cardExists removes each card it finds.
        ArrayList<CardIdentifier> tempCards = new ArrayList<>(currentCards);

        Collections.sort(tempCards, new CardComparator("heart"));

        // Clears the quantity left from the previous hand on this reused Bid.
        potentialHeaBid.setQuantity(quantity);

        // Duplicate checks count both copies: the first removes the card, so the second only finds
        // another one.
        if (cardExists("jack", "heart", tempCards)) {
            quantity++;
            potentialHeaBid.setQuantity(quantity);
        }

        if (cardExists("jack", "heart", tempCards)) {
            quantity++;
            potentialHeaBid.setQuantity(quantity);
        }

        // The jack of diamonds counts toward hearts without any gate.
        if (cardExists("jack", "diamond", tempCards)) {
            quantity++;
            potentialHeaBid.setQuantity(quantity);
        }

        if (cardExists("jack", "diamond", tempCards)) {
            quantity++;
            potentialHeaBid.setQuantity(quantity);
        }

        // An ace of hearts counts only when at least one jack was found before it.
        if (cardExists("ace", "heart", tempCards) && quantity > 0) {
            quantity++;
            potentialHeaBid.setQuantity(quantity);
        }

        if (cardExists("ace", "heart", tempCards) && quantity > 0) {
            quantity++;
            potentialHeaBid.setQuantity(quantity);
        }

        // A king needs two counted cards first. For example, one heart jack and one ace of hearts
        // give 2, so a king of hearts then makes 3.
        if (cardExists("king", "heart", tempCards) && quantity > 1) {
            quantity++;
            potentialHeaBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("king", "heart", tempCards) && quantity > 1) {
            quantity++;
            potentialHeaBid.setQuantity(quantity);
        }

        // Queens need 3 counted cards, tens need 4 and nines need 5, in the order checked below.
        if (tempCards.size() > 0 && cardExists("queen", "heart", tempCards) && quantity > 2) {
            quantity++;
            potentialHeaBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("queen", "heart", tempCards) && quantity > 2) {
            quantity++;
            potentialHeaBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("ten", "heart", tempCards) && quantity > 3) {
            quantity++;
            potentialHeaBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("ten", "heart", tempCards) && quantity > 3) {
            quantity++;
            potentialHeaBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("nine", "heart", tempCards) && quantity > 4) {
            quantity++;
            potentialHeaBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("nine", "heart", tempCards) && quantity > 4) {
            quantity++;
            potentialHeaBid.setQuantity(quantity);
        }

        // The off-suit aces need a count above 2, the same gate as the queens.
        if (tempCards.size() > 0 && cardExists("ace", "diamond", tempCards) && quantity > 2) {
            quantity++;
            potentialHeaBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("ace", "diamond", tempCards) && quantity > 2) {
            quantity++;
            potentialHeaBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("ace", "spade", tempCards) && quantity > 2) {
            quantity++;
            potentialHeaBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("ace", "spade", tempCards) && quantity > 2) {
            quantity++;
            potentialHeaBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("ace", "club", tempCards) && quantity > 2) {
            quantity++;
            potentialHeaBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("ace", "club", tempCards) && quantity > 2) {
            quantity++;
            potentialHeaBid.setQuantity(quantity);
        }

        // Count/8, or 0 when nothing was counted. For example, a count of 3 rates .375 and would
        // pass for any player but the dealer.
        if (quantity != 0)
            probability = ((float)quantity/(float)8);

        return probability;
    }

    /**
     * Rates a spade bid with the same ladder. Spade jacks and club jacks count unconditionally,
     * then spade aces above 0, kings above 1, queens above 2, tens above 3, nines above 4, and the
     * hearts, diamonds and clubs aces above 2. The count goes on potentialSpaBid, and the rating
     * is count/8.
     */
    public float evaluateSpades() {
        float probability = 0f;

        int quantity = 0;

        // A private copy, so the removals by cardExists leave currentCards intact.
        ArrayList<CardIdentifier> tempCards = new ArrayList<>(currentCards);

        Collections.sort(tempCards, new CardComparator("spade"));

        // Resets this reused Bid so that a weak hand reports 0, not the last hand's count.
        potentialSpaBid.setQuantity(quantity);

        // Written twice so that a second copy of the card also counts, since the first check
        // removes the card it finds.
        if (cardExists("jack", "spade", tempCards)) {
            quantity++;
            potentialSpaBid.setQuantity(quantity);
        }

        if (cardExists("jack", "spade", tempCards)) {
            quantity++;
            potentialSpaBid.setQuantity(quantity);
        }

        // The jack of clubs counts toward spades without any gate.
        if (cardExists("jack", "club", tempCards)) {
            quantity++;
            potentialSpaBid.setQuantity(quantity);
        }

        if (cardExists("jack", "club", tempCards)) {
            quantity++;
            potentialSpaBid.setQuantity(quantity);
        }

        // Aces of spades need one counted jack first.
        if (cardExists("ace", "spade", tempCards) && quantity > 0) {
            quantity++;
            potentialSpaBid.setQuantity(quantity);
        }

        if (cardExists("ace", "spade", tempCards) && quantity > 0) {
            quantity++;
            potentialSpaBid.setQuantity(quantity);
        }

        // Kings of spades need at least two counted cards first.
        if (cardExists("king", "spade", tempCards) && quantity > 1) {
            quantity++;
            potentialSpaBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("king", "spade", tempCards) && quantity > 1) {
            quantity++;
            potentialSpaBid.setQuantity(quantity);
        }

        // Queens need three counted cards, tens four and nines five, in the checks that follow.
        if (tempCards.size() > 0 && cardExists("queen", "spade", tempCards) && quantity > 2) {
            quantity++;
            potentialSpaBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("queen", "spade", tempCards) && quantity > 2) {
            quantity++;
            potentialSpaBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("ten", "spade", tempCards) && quantity > 3) {
            quantity++;
            potentialSpaBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("ten", "spade", tempCards) && quantity > 3) {
            quantity++;
            potentialSpaBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("nine", "spade", tempCards) && quantity > 4) {
            quantity++;
            potentialSpaBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("nine", "spade", tempCards) && quantity > 4) {
            quantity++;
            potentialSpaBid.setQuantity(quantity);
        }

        // Aces of the other suits need a count above 2.
        if (tempCards.size() > 0 && cardExists("ace", "heart", tempCards) && quantity > 2) {
            quantity++;
            potentialSpaBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("ace", "heart", tempCards) && quantity > 2) {
            quantity++;
            potentialSpaBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("ace", "diamond", tempCards) && quantity > 2) {
            quantity++;
            potentialSpaBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("ace", "diamond", tempCards) && quantity > 2) {
            quantity++;
            potentialSpaBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("ace", "club", tempCards) && quantity > 2) {
            quantity++;
            potentialSpaBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("ace", "club", tempCards) && quantity > 2) {
            quantity++;
            potentialSpaBid.setQuantity(quantity);
        }

        // Count/8, or 0 when nothing was counted.
        if (quantity != 0)
            probability = ((float)quantity/(float)8);

        return probability;
    }

    /**
     * Rates a club bid with the same ladder. Club jacks and spade jacks count unconditionally,
     * then club aces above 0, kings above 1, queens above 2, tens above 3, nines above 4, and the
     * hearts, spades and diamonds aces above 2. The count goes on potentialCluBid, and the rating
     * is count/8.
     */
    public float evaluateClubs() {
        float probability = 0f;

        int quantity = 0;

        // A private copy, because cardExists removes each card it finds.
        ArrayList<CardIdentifier> tempCards = new ArrayList<>(currentCards);

        Collections.sort(tempCards, new CardComparator("club"));

        // Clears the quantity left from the previous hand on this reused Bid.
        potentialCluBid.setQuantity(quantity);

        // Written twice so that both copies of the card can count, since the first check removes
        // the one it finds.
        if (cardExists("jack", "club", tempCards)) {
            quantity++;
            potentialCluBid.setQuantity(quantity);
        }

        if (cardExists("jack", "club", tempCards)) {
            quantity++;
            potentialCluBid.setQuantity(quantity);
        }

        // The jack of spades counts toward clubs without any gate.
        if (cardExists("jack", "spade", tempCards)) {
            quantity++;
            potentialCluBid.setQuantity(quantity);
        }

        if (cardExists("jack", "spade", tempCards)) {
            quantity++;
            potentialCluBid.setQuantity(quantity);
        }

        // Aces of clubs need one counted jack first.
        if (cardExists("ace", "club", tempCards) && quantity > 0) {
            quantity++;
            potentialCluBid.setQuantity(quantity);
        }

        if (cardExists("ace", "club", tempCards) && quantity > 0) {
            quantity++;
            potentialCluBid.setQuantity(quantity);
        }

        // Kings of clubs need two counted cards first.
        if (cardExists("king", "club", tempCards) && quantity > 1) {
            quantity++;
            potentialCluBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("king", "club", tempCards) && quantity > 1) {
            quantity++;
            potentialCluBid.setQuantity(quantity);
        }

        // Queens need three counted cards, tens four and nines five, in the checks below.
        if (tempCards.size() > 0 && cardExists("queen", "club", tempCards) && quantity > 2) {
            quantity++;
            potentialCluBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("queen", "club", tempCards) && quantity > 2) {
            quantity++;
            potentialCluBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("ten", "club", tempCards) && quantity > 3) {
            quantity++;
            potentialCluBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("ten", "club", tempCards) && quantity > 3) {
            quantity++;
            potentialCluBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("nine", "club", tempCards) && quantity > 4) {
            quantity++;
            potentialCluBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("nine", "club", tempCards) && quantity > 4) {
            quantity++;
            potentialCluBid.setQuantity(quantity);
        }

        // The off-suit aces need a count above 2.
        if (tempCards.size() > 0 && cardExists("ace", "heart", tempCards) && quantity > 2) {
            quantity++;
            potentialCluBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("ace", "heart", tempCards) && quantity > 2) {
            quantity++;
            potentialCluBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("ace", "spade", tempCards) && quantity > 2) {
            quantity++;
            potentialCluBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("ace", "spade", tempCards) && quantity > 2) {
            quantity++;
            potentialCluBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("ace", "diamond", tempCards) && quantity > 2) {
            quantity++;
            potentialCluBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("ace", "diamond", tempCards) && quantity > 2) {
            quantity++;
            potentialCluBid.setQuantity(quantity);
        }

        // Count/8, or 0 when nothing was counted.
        if (quantity != 0)
            probability = ((float)quantity/(float)8);

        return probability;
    }

    /**
     * Rates a hi bid. Every ace counts unconditionally, and lower ranks count only when their own
     * suit already holds enough counted cards. A suit's kings need a count above 1 in that suit,
     * queens above 2, jacks above 4, and tens and nines above 6. The total across all suits goes
     * on potentialHiBid, and the rating is total/8.
     */
    public float evaluateHi() {
        float probability = 0f;

        int quantity = 0;

        // Counts per suit, separate from the total quantity. Each rank's gate reads only its own
        // suit's count, so a strong suit cannot unlock cards of a weak one.
        Hashtable<String, Integer> hiCounter = new Hashtable<>();

        hiCounter.put("diamond", 0);
        hiCounter.put("heart", 0);
        hiCounter.put("spade", 0);
        hiCounter.put("club", 0);

        // A private copy, because cardExists removes each card it finds.
        ArrayList<CardIdentifier> tempCards = new ArrayList<>(currentCards);

        Collections.sort(tempCards, new CardComparator("hi"));

        // Clears the quantity left from the previous hand on this reused Bid.
        potentialHiBid.setQuantity(quantity);

        // Aces count in pairs of checks so that both copies can be found, and each one also raises
        // its suit's counter.
        if (cardExists("ace", "diamond", tempCards)) {
            quantity++;
            hiCounter.put("diamond", hiCounter.get("diamond") + 1);
            potentialHiBid.setQuantity(quantity);
        }

        if (cardExists("ace", "diamond", tempCards)) {
            quantity++;
            hiCounter.put("diamond", hiCounter.get("diamond") + 1);
            potentialHiBid.setQuantity(quantity);
        }

        if (cardExists("ace", "heart", tempCards)) {
            quantity++;
            hiCounter.put("heart", hiCounter.get("heart") + 1);
            potentialHiBid.setQuantity(quantity);
        }

        if (cardExists("ace", "heart", tempCards)) {
            quantity++;
            hiCounter.put("heart", hiCounter.get("heart") + 1);
            potentialHiBid.setQuantity(quantity);
        }

        if (cardExists("ace", "spade", tempCards)) {
            quantity++;
            hiCounter.put("spade", hiCounter.get("spade") + 1);
            potentialHiBid.setQuantity(quantity);
        }

        if (cardExists("ace", "spade", tempCards)) {
            quantity++;
            hiCounter.put("spade", hiCounter.get("spade") + 1);
            potentialHiBid.setQuantity(quantity);
        }

        if (cardExists("ace", "club", tempCards)) {
            quantity++;
            hiCounter.put("club", hiCounter.get("club") + 1);
            potentialHiBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("ace", "club", tempCards)) {
            quantity++;
            hiCounter.put("club", hiCounter.get("club") + 1);
            potentialHiBid.setQuantity(quantity);
        }

        // Only aces have been counted in a suit so far, so a count above 1 means both aces of
        // diamonds are held. One ace alone leaves diamond kings uncounted.
        if (tempCards.size() > 0 && cardExists("king", "diamond", tempCards)
                && hiCounter.get("diamond") > 1) {
            quantity++;
            hiCounter.put("diamond", hiCounter.get("diamond") + 1);
            potentialHiBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("king", "diamond", tempCards)
                && hiCounter.get("diamond") > 1) {
            quantity++;
            hiCounter.put("diamond", hiCounter.get("diamond") + 1);
            potentialHiBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("king", "heart", tempCards)
                && hiCounter.get("heart") > 1) {
            quantity++;
            hiCounter.put("heart", hiCounter.get("heart") + 1);
            potentialHiBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("king", "heart", tempCards)
                && hiCounter.get("heart") > 1) {
            quantity++;
            hiCounter.put("heart", hiCounter.get("heart") + 1);
            potentialHiBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("king", "spade", tempCards)
                && hiCounter.get("spade") > 1) {
            quantity++;
            hiCounter.put("spade", hiCounter.get("spade") + 1);
            potentialHiBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("king", "spade", tempCards)
                && hiCounter.get("spade") > 1) {
            quantity++;
            hiCounter.put("spade", hiCounter.get("spade") + 1);
            potentialHiBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("king", "club", tempCards)
                && hiCounter.get("club") > 1) {
            quantity++;
            hiCounter.put("club", hiCounter.get("club") + 1);
            potentialHiBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("king", "club", tempCards)
                && hiCounter.get("club") > 1) {
            quantity++;
            hiCounter.put("club", hiCounter.get("club") + 1);
            potentialHiBid.setQuantity(quantity);
        }

        // A count above 2 needs both aces and at least one king of that suit. The suits are
        // checked in a different order here, but each counter is separate, so the order across
        // suits does not change the result.
        if (tempCards.size() > 0 && cardExists("queen", "heart", tempCards)
                && hiCounter.get("heart") > 2) {
            quantity++;
            hiCounter.put("heart", hiCounter.get("heart") + 1);
            potentialHiBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("queen", "heart", tempCards)
                && hiCounter.get("heart") > 2) {
            quantity++;
            hiCounter.put("heart", hiCounter.get("heart") + 1);
            potentialHiBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("queen", "diamond", tempCards)
                && hiCounter.get("diamond") > 2) {
            quantity++;
            hiCounter.put("diamond", hiCounter.get("diamond") + 1);
            potentialHiBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("queen", "diamond", tempCards)
                && hiCounter.get("diamond") > 2) {
            quantity++;
            hiCounter.put("diamond", hiCounter.get("diamond") + 1);
            potentialHiBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("queen", "spade", tempCards)
                && hiCounter.get("spade") > 2) {
            quantity++;
            hiCounter.put("spade", hiCounter.get("spade") + 1);
            potentialHiBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("queen", "spade", tempCards)
                && hiCounter.get("spade") > 2) {
            quantity++;
            hiCounter.put("spade", hiCounter.get("spade") + 1);
            potentialHiBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("queen", "club", tempCards)
                && hiCounter.get("club") > 2) {
            quantity++;
            hiCounter.put("club", hiCounter.get("club") + 1);
            potentialHiBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("queen", "club", tempCards)
                && hiCounter.get("club") > 2) {
            quantity++;
            hiCounter.put("club", hiCounter.get("club") + 1);
            potentialHiBid.setQuantity(quantity);
        }

        // A count above 4 needs at least five cards counted in that suit. For example, two aces,
        // two kings and one queen of hearts give 5, so the jacks of hearts then count.
        if (tempCards.size() > 0 && cardExists("jack", "heart", tempCards)
                && hiCounter.get("heart") > 4) {
            quantity++;
            hiCounter.put("heart", hiCounter.get("heart") + 1);
            potentialHiBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("jack", "heart", tempCards)
                && hiCounter.get("heart") > 4) {
            quantity++;
            hiCounter.put("heart", hiCounter.get("heart") + 1);
            potentialHiBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("jack", "diamond", tempCards)
                && hiCounter.get("diamond") > 4) {
            quantity++;
            hiCounter.put("diamond", hiCounter.get("diamond") + 1);
            potentialHiBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("jack", "diamond", tempCards)
                && hiCounter.get("diamond") > 4) {
            quantity++;
            hiCounter.put("diamond", hiCounter.get("diamond") + 1);
            potentialHiBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("jack", "spade", tempCards)
                && hiCounter.get("spade") > 4) {
            quantity++;
            hiCounter.put("spade", hiCounter.get("spade") + 1);
            potentialHiBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("jack", "spade", tempCards)
                && hiCounter.get("spade") > 4) {
            quantity++;
            hiCounter.put("spade", hiCounter.get("spade") + 1);
            potentialHiBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("jack", "club", tempCards)
                && hiCounter.get("club") > 4) {
            quantity++;
            hiCounter.put("club", hiCounter.get("club") + 1);
            potentialHiBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("jack", "club", tempCards)
                && hiCounter.get("club") > 4) {
            quantity++;
            hiCounter.put("club", hiCounter.get("club") + 1);
            potentialHiBid.setQuantity(quantity);
        }

        // A count above 6 needs seven counted cards in the suit: both aces, both kings, both
        // queens and at least one jack.
        if (tempCards.size() > 0 && cardExists("ten", "heart", tempCards)
                && hiCounter.get("heart") > 6) {
            quantity++;
            hiCounter.put("heart", hiCounter.get("heart") + 1);
            potentialHiBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("ten", "heart", tempCards)
                && hiCounter.get("heart") > 6) {
            quantity++;
            hiCounter.put("heart", hiCounter.get("heart") + 1);
            potentialHiBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("ten", "diamond", tempCards)
                && hiCounter.get("diamond") > 6) {
            quantity++;
            hiCounter.put("diamond", hiCounter.get("diamond") + 1);
            potentialHiBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("ten", "diamond", tempCards)
                && hiCounter.get("diamond") > 6) {
            quantity++;
            hiCounter.put("diamond", hiCounter.get("diamond") + 1);
            potentialHiBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("ten", "spade", tempCards)
                && hiCounter.get("spade") > 6) {
            quantity++;
            hiCounter.put("spade", hiCounter.get("spade") + 1);
            potentialHiBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("ten", "spade", tempCards)
                && hiCounter.get("spade") > 6) {
            quantity++;
            hiCounter.put("spade", hiCounter.get("spade") + 1);
            potentialHiBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("ten", "club", tempCards)
                && hiCounter.get("club") > 6) {
            quantity++;
            hiCounter.put("club", hiCounter.get("club") + 1);
            potentialHiBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("ten", "club", tempCards)
                && hiCounter.get("club") > 6) {
            quantity++;
            hiCounter.put("club", hiCounter.get("club") + 1);
            potentialHiBid.setQuantity(quantity);
        }

        // Nines share the ten's threshold. Tens counted just before raise the suit's counter, so
        // with 7 hearts counted, one ten makes 8 and a nine then makes 9.
        if (tempCards.size() > 0 && cardExists("nine", "heart", tempCards)
                && hiCounter.get("heart") > 6) {
            quantity++;
            hiCounter.put("heart", hiCounter.get("heart") + 1);
            potentialHiBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("nine", "heart", tempCards)
                && hiCounter.get("heart") > 6) {
            quantity++;
            hiCounter.put("heart", hiCounter.get("heart") + 1);
            potentialHiBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("nine", "diamond", tempCards)
                && hiCounter.get("diamond") > 6) {
            quantity++;
            hiCounter.put("diamond", hiCounter.get("diamond") + 1);
            potentialHiBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("nine", "diamond", tempCards)
                && hiCounter.get("diamond") > 6) {
            quantity++;
            hiCounter.put("diamond", hiCounter.get("diamond") + 1);
            potentialHiBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("nine", "spade", tempCards)
                && hiCounter.get("spade") > 6) {
            quantity++;
            hiCounter.put("spade", hiCounter.get("spade") + 1);
            potentialHiBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("nine", "spade", tempCards)
                && hiCounter.get("spade") > 6) {
            quantity++;
            hiCounter.put("spade", hiCounter.get("spade") + 1);
            potentialHiBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("nine", "club", tempCards)
                && hiCounter.get("club") > 6) {
            quantity++;
            hiCounter.put("club", hiCounter.get("club") + 1);
            potentialHiBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("nine", "club", tempCards)
                && hiCounter.get("club") > 6) {
            quantity++;
            hiCounter.put("club", hiCounter.get("club") + 1);
            potentialHiBid.setQuantity(quantity);
        }

        // Total/8. For example, four aces and no other counted cards rate .5, a count of 4, which
        // falls in makeBid's 3-to-5 range.
        if (quantity != 0)
            probability = ((float)quantity/(float)8);

        return probability;
    }

    /**
     * Rates a lo bid, the hi ladder in reverse. Every nine counts unconditionally, and higher
     * ranks count only when their own suit already holds enough counted cards. A suit's tens need
     * a count above 1 in that suit, jacks above 2, queens above 4, and kings and aces above 6. The
     * total goes on potentialLoBid, and the rating is total/8.
     */
    public float evaluateLo() {
        float probability = 0f;

        int quantity = 0;

        // Counts per suit, so each rank's gate reads only the cards already counted in its own
        // suit.
        Hashtable<String, Integer> loCounter = new Hashtable<>();

        loCounter.put("diamond", 0);
        loCounter.put("heart", 0);
        loCounter.put("spade", 0);
        loCounter.put("club", 0);

        // A private copy, because cardExists removes each card it finds.
        ArrayList<CardIdentifier> tempCards = new ArrayList<>(currentCards);

        Collections.sort(tempCards, new CardComparator("lo"));

        // Clears the quantity left from the previous hand on this reused Bid.
        potentialLoBid.setQuantity(quantity);

        // Nines count unconditionally, once per copy found, and raise their suit's counter.
        if (cardExists("nine", "diamond", tempCards)) {
            quantity++;
            loCounter.put("diamond", loCounter.get("diamond") + 1);
            potentialLoBid.setQuantity(quantity);
        }

        if (cardExists("nine", "diamond", tempCards)) {
            quantity++;
            loCounter.put("diamond", loCounter.get("diamond") + 1);
            potentialLoBid.setQuantity(quantity);
        }

        if (cardExists("nine", "heart", tempCards)) {
            quantity++;
            loCounter.put("heart", loCounter.get("heart") + 1);
            potentialLoBid.setQuantity(quantity);
        }

        if (cardExists("nine", "heart", tempCards)) {
            quantity++;
            loCounter.put("heart", loCounter.get("heart") + 1);
            potentialLoBid.setQuantity(quantity);
        }

        if (cardExists("nine", "spade", tempCards)) {
            quantity++;
            loCounter.put("spade", loCounter.get("spade") + 1);
            potentialLoBid.setQuantity(quantity);
        }

        if (cardExists("nine", "spade", tempCards)) {
            quantity++;
            loCounter.put("spade", loCounter.get("spade") + 1);
            potentialLoBid.setQuantity(quantity);
        }

        if (cardExists("nine", "club", tempCards)) {
            quantity++;
            loCounter.put("club", loCounter.get("club") + 1);
            potentialLoBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("nine", "club", tempCards)) {
            quantity++;
            loCounter.put("club", loCounter.get("club") + 1);
            potentialLoBid.setQuantity(quantity);
        }

        // A count above 1 means both nines of that suit were found. A single nine of diamonds
        // leaves the diamond tens uncounted.
        if (tempCards.size() > 0 && cardExists("ten", "diamond", tempCards)
                && loCounter.get("diamond") > 1) {
            quantity++;
            loCounter.put("diamond", loCounter.get("diamond") + 1);
            potentialLoBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("ten", "diamond", tempCards)
                && loCounter.get("diamond") > 1) {
            quantity++;
            loCounter.put("diamond", loCounter.get("diamond") + 1);
            potentialLoBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("ten", "heart", tempCards)
                && loCounter.get("heart") > 1) {
            quantity++;
            loCounter.put("heart", loCounter.get("heart") + 1);
            potentialLoBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("ten", "heart", tempCards)
                && loCounter.get("heart") > 1) {
            quantity++;
            loCounter.put("heart", loCounter.get("heart") + 1);
            potentialLoBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("ten", "spade", tempCards)
                && loCounter.get("spade") > 1) {
            quantity++;
            loCounter.put("spade", loCounter.get("spade") + 1);
            potentialLoBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("ten", "spade", tempCards)
                && loCounter.get("spade") > 1) {
            quantity++;
            loCounter.put("spade", loCounter.get("spade") + 1);
            potentialLoBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("ten", "club", tempCards)
                && loCounter.get("club") > 1) {
            quantity++;
            loCounter.put("club", loCounter.get("club") + 1);
            potentialLoBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("ten", "club", tempCards)
                && loCounter.get("club") > 1) {
            quantity++;
            loCounter.put("club", loCounter.get("club") + 1);
            potentialLoBid.setQuantity(quantity);
        }

        // A count above 2 needs both nines and at least one ten of the suit.
        if (tempCards.size() > 0 && cardExists("jack", "heart", tempCards)
                && loCounter.get("heart") > 2) {
            quantity++;
            loCounter.put("heart", loCounter.get("heart") + 1);
            potentialLoBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("jack", "heart", tempCards)
                && loCounter.get("heart") > 2) {
            quantity++;
            loCounter.put("heart", loCounter.get("heart") + 1);
            potentialLoBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("jack", "diamond", tempCards)
                && loCounter.get("diamond") > 2) {
            quantity++;
            loCounter.put("diamond", loCounter.get("diamond") + 1);
            potentialLoBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("jack", "diamond", tempCards)
                && loCounter.get("diamond") > 2) {
            quantity++;
            loCounter.put("diamond", loCounter.get("diamond") + 1);
            potentialLoBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("jack", "spade", tempCards)
                && loCounter.get("spade") > 2) {
            quantity++;
            loCounter.put("spade", loCounter.get("spade") + 1);
            potentialLoBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("jack", "spade", tempCards)
                && loCounter.get("spade") > 2) {
            quantity++;
            loCounter.put("spade", loCounter.get("spade") + 1);
            potentialLoBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("jack", "club", tempCards)
                && loCounter.get("club") > 2) {
            quantity++;
            loCounter.put("club", loCounter.get("club") + 1);
            potentialLoBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("jack", "club", tempCards)
                && loCounter.get("club") > 2) {
            quantity++;
            loCounter.put("club", loCounter.get("club") + 1);
            potentialLoBid.setQuantity(quantity);
        }

        // A count above 4 needs five counted cards in the suit. For example, two nines, two tens
        // and a jack of hearts give 5, so heart queens then count.
        if (tempCards.size() > 0 && cardExists("queen", "heart", tempCards)
                && loCounter.get("heart") > 4) {
            quantity++;
            loCounter.put("heart", loCounter.get("heart") + 1);
            potentialLoBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("queen", "heart", tempCards)
                && loCounter.get("heart") > 4) {
            quantity++;
            loCounter.put("heart", loCounter.get("heart") + 1);
            potentialLoBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("queen", "diamond", tempCards)
                && loCounter.get("diamond") > 4) {
            quantity++;
            loCounter.put("diamond", loCounter.get("diamond") + 1);
            potentialLoBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("queen", "diamond", tempCards)
                && loCounter.get("diamond") > 4) {
            quantity++;
            loCounter.put("diamond", loCounter.get("diamond") + 1);
            potentialLoBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("queen", "spade", tempCards)
                && loCounter.get("spade") > 4) {
            quantity++;
            loCounter.put("spade", loCounter.get("spade") + 1);
            potentialLoBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("queen", "spade", tempCards)
                && loCounter.get("spade") > 4) {
            quantity++;
            loCounter.put("spade", loCounter.get("spade") + 1);
            potentialLoBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("queen", "club", tempCards)
                && loCounter.get("club") > 4) {
            quantity++;
            loCounter.put("club", loCounter.get("club") + 1);
            potentialLoBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("queen", "club", tempCards)
                && loCounter.get("club") > 4) {
            quantity++;
            loCounter.put("club", loCounter.get("club") + 1);
            potentialLoBid.setQuantity(quantity);
        }

        // Kings and then aces need a count above 6 in their suit, which takes both nines, both
        // tens, both jacks and at least one queen.
        if (tempCards.size() > 0 && cardExists("king", "heart", tempCards)
                && loCounter.get("heart") > 6) {
            quantity++;
            loCounter.put("heart", loCounter.get("heart") + 1);
            potentialLoBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("king", "heart", tempCards)
                && loCounter.get("heart") > 6) {
            quantity++;
            loCounter.put("heart", loCounter.get("heart") + 1);
            potentialLoBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("king", "diamond", tempCards)
                && loCounter.get("diamond") > 6) {
            quantity++;
            loCounter.put("diamond", loCounter.get("diamond") + 1);
            potentialLoBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("king", "diamond", tempCards)
                && loCounter.get("diamond") > 6) {
            quantity++;
            loCounter.put("diamond", loCounter.get("diamond") + 1);
            potentialLoBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("king", "spade", tempCards)
                && loCounter.get("spade") > 6) {
            quantity++;
            loCounter.put("spade", loCounter.get("spade") + 1);
            potentialLoBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("king", "spade", tempCards)
                && loCounter.get("spade") > 6) {
            quantity++;
            loCounter.put("spade", loCounter.get("spade") + 1);
            potentialLoBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("king", "club", tempCards)
                && loCounter.get("club") > 6) {
            quantity++;
            loCounter.put("club", loCounter.get("club") + 1);
            potentialLoBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("king", "club", tempCards)
                && loCounter.get("club") > 6) {
            quantity++;
            loCounter.put("club", loCounter.get("club") + 1);
            potentialLoBid.setQuantity(quantity);
        }

        // Aces share the king's threshold. Kings counted just before raise the counter, so they
        // never make this gate harder to pass.
        if (tempCards.size() > 0 && cardExists("ace", "heart", tempCards)
                && loCounter.get("heart") > 6) {
            quantity++;
            loCounter.put("heart", loCounter.get("heart") + 1);
            potentialLoBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("ace", "heart", tempCards)
                && loCounter.get("heart") > 6) {
            quantity++;
            loCounter.put("heart", loCounter.get("heart") + 1);
            potentialLoBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("ace", "diamond", tempCards)
                && loCounter.get("diamond") > 6) {
            quantity++;
            loCounter.put("diamond", loCounter.get("diamond") + 1);
            potentialLoBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("ace", "diamond", tempCards)
                && loCounter.get("diamond") > 6) {
            quantity++;
            loCounter.put("diamond", loCounter.get("diamond") + 1);
            potentialLoBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("ace", "spade", tempCards)
                && loCounter.get("spade") > 6) {
            quantity++;
            loCounter.put("spade", loCounter.get("spade") + 1);
            potentialLoBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("ace", "spade", tempCards)
                && loCounter.get("spade") > 6) {
            quantity++;
            loCounter.put("spade", loCounter.get("spade") + 1);
            potentialLoBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("ace", "club", tempCards)
                && loCounter.get("club") > 6) {
            quantity++;
            loCounter.put("club", loCounter.get("club") + 1);
            potentialLoBid.setQuantity(quantity);
        }

        if (tempCards.size() > 0 && cardExists("ace", "club", tempCards)
                && loCounter.get("club") > 6) {
            quantity++;
            loCounter.put("club", loCounter.get("club") + 1);
            potentialLoBid.setQuantity(quantity);
        }

        // Total/8, or 0 when nothing was counted.
        if (quantity != 0)
            probability = ((float)quantity/(float)8);

        return probability;
    }

    // Removes the first matching card so that each copy is counted only once
    private boolean cardExists(String searchRank, String searchSuit, ArrayList<CardIdentifier> cards) {
        // Matches cards by rank and suit text only, so any of several equal copies may be the one
        // removed. Removing the found card is what lets the evaluators' paired checks count a
        // second copy instead of the same card twice.
        boolean isFound = false;

        for (CardIdentifier ci : cards) {
            // The rank and suit texts are joined before comparing, so both must use the same
            // spelling as the literals in the evaluators ("jack", "diamond" and so on).
            if ((searchRank+searchSuit).equals(ci.getRank()+ci.getSuit())) {
                isFound = true;
                // The loop is left right after the removal. Continuing a for-each over an
                // ArrayList after changing it would throw ConcurrentModificationException on the
                // next step.
                cards.remove(ci);
                break;
            }
        }

        // False when no card of that rank and suit is left in the list, including when the list is
        // empty.
        return isFound;
    }
}
