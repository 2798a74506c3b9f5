/*
 * Robolectric tests of your bid panel: how the option buttons set the quantity counter, how up and
 * down keep it in range, and what Done and Pass record in GameState and show in your labels. Each
 * opening clears GameState.hasYouBid, makes seat 3 current and draws frames until the panel shows.
 * Presses go through GameDriver.click, which then runs whatever the press queued on the GL thread.
 */
package com.games.lexso.sixhandedeuchre;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Your bid panel. */
@RunWith(RobolectricTestRunner.class)
public class BidPanelTest {

    /** Opens your bid panel: it is your turn to bid. */
    private static void yourTurn(GameDriver game) {
        // hasYouBid is static, so it is cleared before every opening rather than relying on a
        // fresh GameState.
        GameState.hasYouBid = false;
        game.state.setCurrentPlayer(3);
        game.until(() -> game.shown(R.id.bidlayout), "your bid panel");
    }

    private static GameDriver started() {
        GameDriver game = GameDriver.launch().surface();
        game.frame();
        return game;
    }

    private static String counter(GameDriver game) {
        return game.text(R.id.bidtextview).getText().toString();
    }

    private static void click(GameDriver game, int id, int times) {
        for (int i = 0; i < times; i++) game.click(id);
    }

    @Test
    public void optionCounterDoneAndPass() {
        GameDriver game = started();
        yourTurn(game);
        // Before any option is picked, the counter reads 0 and Done is drawn disabled.
        assertEquals("0", counter(game));
        assertEquals(R.drawable.disdonebutton, game.backgroundOf(R.id.donebutton));

        // Picking hi sets the counter to the floor of 3 and enables Done.
        game.click(R.id.hibutton);
        assertEquals("3", counter(game));
        assertEquals(R.drawable.selhibutton, game.backgroundOf(R.id.hibutton));
        assertEquals(R.drawable.donebutton, game.backgroundOf(R.id.donebutton));
        // Down at 3 stays at 3, and six presses up from 3 stop at 8, so the counter is kept within
        // 3 to 8.
        click(game, R.id.dwbutton, 1);
        assertEquals("3", counter(game));
        click(game, R.id.upbutton, 6);
        assertEquals("8", counter(game));
        // Three presses down from 8 leave 5, which Done records.
        click(game, R.id.dwbutton, 3);
        game.click(R.id.donebutton);

        // Done shows 5 and the HI image under your seat, stores a bid of 5 hi for seat 3, not
        // alone, hides the panel and passes the turn to seat 4.
        assertEquals("5", game.shows(R.id.txtYOUQty));
        assertEquals("HI", game.shows(R.id.txtYOUBid));
        Bid last = game.state.getLastBid();
        assertEquals(5, last.getQuantity());
        assertEquals("hi", last.getType());
        assertEquals(3, last.getPlayer());
        assertFalse(last.isAlone());
        assertFalse(game.shown(R.id.bidlayout));
        assertEquals(4, game.state.getCurrentPlayer());

        yourTurn(game);
        game.click(R.id.spadebutton);
        assertEquals("6", counter(game)); // one above the standing 5
        game.click(R.id.passbutton);
        // Pass shows Pass, leaves your seat's bid null and keeps the same standing bid object.
        assertEquals("Pass", game.shows(R.id.txtYOUPass));
        assertNull(game.state.getPlayerByIndex(3).getBid());
        assertEquals(last, game.state.getLastBid());
        assertFalse(game.shown(R.id.bidlayout));
        assertEquals(4, game.state.getCurrentPlayer());
    }

    @Test
    public void panelActsOnlyOnLegalPresses() {
        GameDriver game = started();
        yourTurn(game);
        // Done does nothing until an option is picked.
        game.click(R.id.donebutton);
        assertTrue(game.shown(R.id.bidlayout));
        assertNull(game.state.getLastBid());

        // A cleared bid of an earlier hand leaves the floor at 3.
        game.state.setLastBid(GameDriver.bid("", 0, false, 3));
        // A standing bid of quantity 0 leaves the floor at 3, and two presses down cannot go below
        // it.
        game.click(R.id.lobutton);
        click(game, R.id.dwbutton, 2);
        assertEquals("3", counter(game));

        // Pass leaves the next panel clean: no alone, counter from 0.
        game.click(R.id.alonecheckbox);
        // Alone is ticked and the counter raised before passing, so the next opening must reset
        // both.
        click(game, R.id.upbutton, 4);
        game.click(R.id.passbutton);
        yourTurn(game);
        // Up with no option picked goes from 0 to 1; the floor applies only once an option is
        // picked.
        game.click(R.id.upbutton);
        assertEquals("1", counter(game));
        // Picking diamond raises the counter from 1 to 3, and Done records 3 diamond, not alone.
        game.click(R.id.diamondbutton);
        game.click(R.id.donebutton);
        assertFalse(game.state.getLastBid().isAlone());
        assertEquals(3, game.state.getLastBid().getQuantity());
        assertEquals("diamond", game.state.getLastBid().getType());

        // The dealer may not pass when no computer seat has bid.
        game.state.setLastBid(null);
        // Three moves of the deal from the starting dealer, seat 0, make you at seat 3 the dealer.
        for (int i = 0; i < 3; i++) game.state.setNextDealer();
        // hasCPUBid is static; clearing it means no computer seat has bid this round.
        GameState.hasCPUBid = false;
        yourTurn(game);
        // Pass is drawn disabled, and pressing it leaves the panel open and the turn on seat 3.
        assertEquals(R.drawable.dispassbutton, game.backgroundOf(R.id.passbutton));
        game.click(R.id.passbutton);
        assertTrue(game.shown(R.id.bidlayout));
        assertEquals(3, game.state.getCurrentPlayer());
    }
}
