/*
 * Robolectric tests of the app's screens: the title's play button, the game screen's first state,
 * the deal, a surface created a second time, and the options menu. The opening checks cover hidden
 * overlay panels and labels, the ad view and the loaded shuffle sounds. After the surface is made,
 * every seat must hold eight sorted cards, each drawn with a texture shared only by copies of the
 * same card. All setup goes through GameDriver, which runs renderer calls on the GL thread and
 * reads private fields by reflection.
 */
package com.games.lexso.sixhandedeuchre;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The title screen, the game screen opening, the options menu. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void titlePlayButtonOpensTheGame() {
        TitleActivity title = Robolectric.setupActivity(TitleActivity.class);
        title.findViewById(R.id.playbutton).performClick();
        // The activity is not actually started; the shadow only records the intent, so the test
        // checks the intent's target class.
        Intent next = shadowOf(title).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void gameOpensWithItsOverlayAndDealsTexturedSortedHands() {
        GameDriver game = GameDriver.launch();
        assertTrue(game.activity.findViewById(R.id.adView) instanceof AdView);
        for (int id : new int[] {R.id.bidlayout, R.id.gclayout, R.id.allayout, R.id.txtCPU1Qty, R.id.txtCPU3Bid,
                R.id.txtYOUQty, R.id.txtYOUBidAln, R.id.txtCPU5BidAln, R.id.txtUsQty, R.id.txtThemBid}) {
            // Bid, game and alone panels and every bid label start INVISIBLE, while seat name
            // labels such as txtCPU1 are shown.
            assertEquals(View.INVISIBLE, game.activity.findViewById(id).getVisibility());
        }
        assertTrue(game.shown(R.id.txtCPU1));
        // SoundPlayer is a singleton; its private mSound array must hold an id above 0 for both
        // shuffle sounds as soon as the game screen opens.
        int[] sounds = (int[]) GameDriver.get(SoundPlayer.getInstance(), "mSound");
        assertTrue(sounds[SoundPlayer.SHUFFLE] > 0 && sounds[SoundPlayer.SHUFFLING] > 0);

        // Hands are checked only after the surface is created and sized.
        game.surface();
        Map<String, Integer> copies = new HashMap<>();
        Map<String, Integer> textureOf = new HashMap<>();
        // Renderer view lists by seat index; your hand, seat 3, is the list named cards.
        String[] views = {"cpu1Cards", "cpu2Cards", "cpu3Cards", "cards", "cpu4Cards", "cpu5Cards"};
        for (int seat = 0; seat < 6; seat++) {
            List<CardIdentifier> hand = game.state.getPlayerByIndex(seat).getCards();
            assertEquals(8, hand.size());
            List<CardIdentifier> sorted = new ArrayList<>(hand);
            Collections.sort(sorted, new CardComparator("general"));
            // Each model hand must already be in the order CardComparator("general") gives.
            assertEquals(sorted, hand);
            @SuppressWarnings("unchecked")
            List<Card> cards = (List<Card>) GameDriver.get(game.renderer, views[seat]);
            for (int i = 0; i < 8; i++) {
                String name = hand.get(i).getRank() + hand.get(i).getSuit();
                // Six seats of eight make 48 cards; the checks below require 24 names, each seen
                // exactly twice.
                copies.merge(name, 1, Integer::sum);
                assertEquals(name, cards.get(i).getRank() + cards.get(i).getSuit());
                assertNotEquals(0, cards.get(i).getTextureId());
                // The first texture seen for a name is kept, so every later copy of that card must
                // use the same id.
                textureOf.putIfAbsent(name, cards.get(i).getTextureId());
                assertEquals(textureOf.get(name).intValue(), cards.get(i).getTextureId());
            }
        }
        assertEquals(24, copies.size());
        assertTrue(copies.values().stream().allMatch(n -> n == 2));
        // Twenty-four distinct ids mean no two card names share a texture.
        assertEquals(24, textureOf.values().stream().distinct().count());
    }

    @Test
    public void surfaceMadeAgainMidHandReloadsTexturesAndKeepsTricks() {
        GameDriver game = GameDriver.launch().surface();
        game.frame();
        // Trick counts are set by hand so the test can tell whether a second surface creation
        // resets them.
        game.state.usTricks = 2;
        game.state.themTricks = 1;
        @SuppressWarnings("unchecked")
        Map<String, Integer> textures = (Map<String, Integer>) GameDriver.get(game.renderer, "textures");
        int before = textures.get("aceclub");
        game.surface();
        assertEquals(2, game.state.usTricks);
        assertEquals(1, game.state.themTricks);
        // A new id for aceclub shows the textures were loaded again for the new surface.
        assertNotEquals(before, textures.get("aceclub").intValue());
        for (int i = 0; i < 8; i++) {
            Card view = game.hand().get(i);
            CardIdentifier card = game.state.getPlayerByIndex(3).getCards().get(i);
            // Each of your views and its model card must both carry the reloaded id for their
            // name.
            assertEquals(textures.get(view.getRank() + view.getSuit()).intValue(), view.getTextureId());
            assertEquals(view.getTextureId(), card.getTextureId());
        }
    }

    @Test
    public void optionsMenuHoldsSettings() {
        GameActivity activity = GameDriver.launch().activity;
        RoboMenu menu = new RoboMenu(activity);
        // RoboMenu lets the menu inflate without a device; selecting Settings must report the
        // event as handled.
        assertTrue(activity.onCreateOptionsMenu(menu));
        MenuItem settings = menu.findItem(R.id.action_settings);
        assertEquals("Settings", settings.getTitle().toString());
        assertTrue(activity.onOptionsItemSelected(settings));
    }
}
