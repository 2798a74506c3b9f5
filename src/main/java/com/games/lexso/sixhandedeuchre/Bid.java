package com.games.lexso.sixhandedeuchre;

/**
 * A seat's bid: how many tricks, of which type (a suit, "hi" or "lo"), whether the seat goes
 * alone, and the seat that made it.
 */
public class Bid {

    private int quantity;
    private String type;
    private boolean isAlone;
    private int player;

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isAlone() {
        return isAlone;
    }

    public void setIsAlone(boolean isAlone) {
        this.isAlone = isAlone;
    }

    public int getPlayer() {
        return player;
    }

    public void setPlayer(int player) {
        this.player = player;
    }
}
