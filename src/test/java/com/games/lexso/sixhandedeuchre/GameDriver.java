package com.games.lexso.sixhandedeuchre;

import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the GL surface's part, as a device does: the renderer's surface calls, frames and touches
 * all run on the view's GL thread through queueEvent, and the UI thread's posts run by idling the
 * main looper.
 */
class GameDriver {

    final GameActivity activity;
    final GameSurfaceView view;
    final GameRenderer renderer;
    final GameState state;

    GameDriver(GameActivity activity) {
        this.activity = activity;
        this.view = find((ViewGroup) activity.getWindow().getDecorView());
        this.renderer = view.getGameRenderer();
        this.state = (GameState) get(activity, "mGameState");
    }

    /** Starts the app from its launcher and taps play. */
    static GameDriver launch() {
        TitleActivity title = Robolectric.setupActivity(TitleActivity.class);
        title.findViewById(R.id.playbutton).performClick();
        Intent intent = shadowOf(title).getNextStartedActivity();
        return new GameDriver(Robolectric.buildActivity(GameActivity.class, intent).setup().get());
    }

    /** The surface is created and sized as a portrait phone screen. */
    GameDriver surface() {
        onGL(() -> {
            renderer.onSurfaceCreated(null, null);
            renderer.onSurfaceChanged(null, 1080, 1920);
        });
        return this;
    }

    /** Runs r on the GL thread and hands back what it threw. */
    void onGL(Runnable r) {
        CountDownLatch done = new CountDownLatch(1);
        Throwable[] thrown = new Throwable[1];
        view.queueEvent(() -> {
            try {
                r.run();
            } catch (Throwable t) {
                thrown[0] = t;
            }
            done.countDown();
        });
        try {
            if (!done.await(10, TimeUnit.SECONDS)) throw new AssertionError("GL thread stuck");
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        if (thrown[0] != null) throw new AssertionError("on the GL thread", thrown[0]);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the threads the renderer started to post their view updates, then runs those. */
    void settle() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getClass().getName().startsWith(GameRenderer.class.getName())) {
                try {
                    t.join();
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws a frame, as the GL thread does while the render mode is continuous. */
    void frame() {
        if (view.getRenderMode() == GLSurfaceView.RENDERMODE_CONTINUOUSLY) onGL(() -> renderer.onDrawFrame(null));
        settle();
    }

    /** Draws frames until the condition holds. */
    void until(BooleanSupplier condition, String what) {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            frame();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Touches the screen at a point of the table (GL world coordinates). */
    void touch(float worldX, float worldY) {
        float ratio = 1080f / 1920f;
        float x = (worldX / ratio + 1) / 2 * 1080;
        float y = (1 - worldY) / 2 * 1920;
        onGL(() -> renderer.touchEvent(x, y));
        settle();
    }

    /** Touches your hand's card i near its top-left corner, where no later card covers it. */
    void touchCard(int i) {
        Card c = hand().get(i);
        touch(c.getxPosition() + 0.01f, c.getyPosition() - 0.05f);
    }

    @SuppressWarnings("unchecked")
    java.util.List<Card> hand() {
        return (java.util.List<Card>) get(renderer, "cards");
    }

    /** Taps a view, then lets the GL thread run what the tap queued. */
    void click(int id) {
        activity.findViewById(id).performClick();
        onGL(() -> { });
        settle();
    }

    TextView text(int id) {
        return (TextView) activity.findViewById(id);
    }

    boolean shown(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** What a label shows: its text, or the name of its image. */
    String shows(int id) {
        TextView tv = text(id);
        if (tv.getVisibility() != View.VISIBLE) return "";
        String s = tv.getText().toString();
        if (tv.getBackground() != null) {
            int res = shadowOf(tv.getBackground()).getCreatedFromResId();
            if (res > 0) s += activity.getResources().getResourceEntryName(res);
        }
        return s;
    }

    int backgroundOf(int id) {
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    static Bid bid(String type, int quantity, boolean alone, int player) {
        Bid bid = new Bid();
        bid.setType(type);
        bid.setQuantity(quantity);
        bid.setIsAlone(alone);
        bid.setPlayer(player);
        return bid;
    }

    /** Gives a seat these cards, in its model hand and, for a seat with views, in its views. */
    void deal(int seat, String... cards) {
        java.util.ArrayList<CardIdentifier> hand = state.getPlayerByIndex(seat).getCards();
        hand.clear();
        for (String card : cards) {
            String[] rs = card.split(" ");
            hand.add(new CardIdentifier(rs[0], rs[1]));
        }
        String[] views = {"cpu1Cards", "cpu2Cards", "cpu3Cards", "cards", "cpu4Cards", "cpu5Cards"};
        @SuppressWarnings("unchecked")
        java.util.List<Card> list = (java.util.List<Card>) get(renderer, views[seat]);
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setRank(hand.get(i).getRank());
            list.get(i).setSuit(hand.get(i).getSuit());
        }
    }

    static Object get(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static GameSurfaceView find(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof GameSurfaceView) return (GameSurfaceView) v;
            if (v instanceof ViewGroup) {
                GameSurfaceView found = find((ViewGroup) v);
                if (found != null) return found;
            }
        }
        return null;
    }
}
