/*
 * Runs the game screen: a GL surface view draws the table, and an inflated layout laid over it
 * holds the bidding panel, bid and score labels, a yes/no dialog and an accept panel. The player
 * builds a bid by picking a suit or hi/lo option, moves the count with up and down buttons kept
 * between 3 and 8 and above the last bid, and may tick alone. Done writes the bid into both the
 * player's slot and the game state's last bid, while Pass clears the player's bid. After Pass,
 * Done, Yes and Accept, the handler posts a renderer call through the surface view's event queue
 * so the game carries on. Static fields hold the bid in progress and the quit flag, and Back opens
 * the yes/no dialog in quit mode.
 */
package com.games.lexso.sixhandedeuchre;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Also registers as a NumberPicker value listener, though bid counts here are changed by the up
 * and down image buttons instead.
 */
public class GameActivity extends ActionBarActivity implements NumberPicker.OnValueChangeListener {

    /**
     * Lowest bid count the counter allows, and the count every option pick starts from.
     */
    private static final int MIN_VALUE = 3;
    /**
     * Highest bid count the counter allows, and the count an alone bid is forced to on Done.
     */
    private static final int MAX_VALUE = 8;

    private RelativeLayout layout;
    /**
     * Bid counter label that the up and down handlers write to; initializeScreen also reuses it
     * for each label it hides.
     */
    private TextView tv;
    /**
     * Count of the bid in progress. Being static, it is shared by every instance of this activity
     * and lives as long as the class does; Pass and Done set it back to 0.
     */
    private static int bidValue = 0;
    /**
     * Code of the chosen option: 1 diamond, 2 heart, 3 spade, 4 club, 5 hi, 6 lo, turned into a
     * type string by Done. It starts at 0, meaning nothing is picked.
     */
    private static int bidOption = 0;
    /**
     * Set by the alone checkbox and read by Done; both Pass and Done clear it.
     */
    private static boolean isBidAlone = false;
    /**
     * Chooses what the yes/no dialog means: true after Back, when it asks about quitting; false
     * otherwise, when both buttons clear the score first.
     */
    private static boolean isQuiting = false;
    private GameSurfaceView mGLSurfaceView;
    private GameState mGameState;
    private SoundPlayer mSoundPlayer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The game state is built first because the surface view and every handler below read it.
        mGameState = new GameState(this);
        mGLSurfaceView = new GameSurfaceView(this, mGameState);
        // The GL view becomes the base content; the overlay added below is drawn on top of it.
        setContentView(mGLSurfaceView);
        mSoundPlayer = SoundPlayer.getInstance();
        // The sound player is a shared instance; it is set up here and released in onDestroy, so
        // each create is paired with one release.
        mSoundPlayer.initialize(this);
        // Hardware volume keys then change the music stream while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        LayoutInflater inflater = (LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layout = new RelativeLayout(this);
        // Passing the wrapper as parent lets the XML's layout params be resolved against it, while
        // attachToRoot false returns the inflated root so it can be added by hand on the next
        // line.
        View relativeLayoutView = inflater.inflate(R.layout.activity_game, layout, false);
        layout.addView(relativeLayoutView);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // addContentView stacks the wrapper over the GL view rather than replacing it, which is
        // why findViewById below can reach views from the inflated layout.
        addContentView(layout, layoutParams);

        // Look up the AdView as a resource and load a request.
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Hides all bid labels and overlay panels before any handler is wired up, so the screen
        // opens showing only the table and scores.
        initializeScreen();

        // initializeScreen reuses the tv field for every label it hides, so tv must be
        // pointed back at the bid counter here, after that call. Otherwise the up and down buttons
        // would write to the last label it touched.
        tv = (TextView) findViewById(R.id.bidtextview);
        // Shows the count held in the static field, which is 0 the first time the class is used.
        tv.setText(String.valueOf(bidValue));

        ImageButton btnUp = (ImageButton) findViewById(R.id.upbutton);
        btnUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count stops at 8; further presses do nothing.
                if (bidValue < MAX_VALUE) {
                    bidValue++;
                    tv.setText(String.valueOf(bidValue));
                }
            }
        });

        ImageButton btnDw = (ImageButton) findViewById(R.id.dwbutton);
        btnDw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a previous bid the floor is the higher of 3 and one above that bid: a last
                // bid of 5 gives a floor of 6, so from 7 one press reaches 6 and later presses are
                // ignored.
                if (mGameState.getLastBid() != null) {
                    if (bidValue > Math.max(MIN_VALUE, mGameState.getLastBid().getQuantity() + 1)) {
                        bidValue--;
                        tv.setText(String.valueOf(bidValue));
                    }
                } else {
                    // With no previous bid the floor is simply 3.
                    if (bidValue > MIN_VALUE) {
                        bidValue--;
                        tv.setText(String.valueOf(bidValue));
                    }
                }
            }
        });

        ImageButton btnDiamond = (ImageButton) findViewById(R.id.diamondbutton);
        btnDiamond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows this button as selected; the loop at the end of the handler puts the other
                // option buttons back to their plain images.
                v.setBackgroundResource(R.drawable.seldiamondbutton);
                bidOption = 1;
                // Every option pick restarts the count at 3 and then lifts it past the last bid.
                bidValue = MIN_VALUE;
                // check last bid.
                if (mGameState.getLastBid() != null) {
                    // A last bid of q from 3 to 7 sets the count to q+1, e.g. 5 gives 6; a last
                    // bid of 8 leaves the count at 8; a last bid below 3 keeps it at 3.
                    if ((mGameState.getLastBid().getQuantity() >= bidValue) && (mGameState.getLastBid().getQuantity() < MAX_VALUE)) {
                        bidValue = mGameState.getLastBid().getQuantity() + 1;
                    } else if (mGameState.getLastBid().getQuantity() == MAX_VALUE) {
                        bidValue = MAX_VALUE;
                    }
                }
                // This local finds the same bid counter view that the field points to.
                TextView tv = (TextView) findViewById(R.id.bidtextview);
                tv.setText(String.valueOf(bidValue));
                // The done button shows its active image, and acts, once any option is picked.
                findViewById(R.id.donebutton).setBackgroundResource(R.drawable.donebutton);
                // Enabling matters because Done's handler returns early while the button is
                // disabled.
                findViewById(R.id.donebutton).setEnabled(true);
                // turn off other options.
                for (int i = 0; i < ((RelativeLayout) findViewById(R.id.bidlayout)).getChildCount(); i++) {
                    View tempv = ((RelativeLayout) findViewById(R.id.bidlayout)).getChildAt(i);
                    if (tempv instanceof ImageButton) {
                        if (tempv.getId() == R.id.heartbutton) tempv.setBackgroundResource(R.drawable.heartbutton);
                        if (tempv.getId() == R.id.clubbutton) tempv.setBackgroundResource(R.drawable.clubbutton);
                        if (tempv.getId() == R.id.spadebutton) tempv.setBackgroundResource(R.drawable.spadebutton);
                        if (tempv.getId() == R.id.hibutton) tempv.setBackgroundResource(R.drawable.hibutton);
                        if (tempv.getId() == R.id.lobutton) tempv.setBackgroundResource(R.drawable.lobutton);
                    }
                }

            }
        });

        ImageButton btnHeart = (ImageButton) findViewById(R.id.heartbutton);
        btnHeart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setBackgroundResource(R.drawable.selheartbutton);
                // Same steps as the diamond handler, with option code 2.
                bidOption = 2;
                bidValue = MIN_VALUE;
                // check last bid.
                if (mGameState.getLastBid() != null) {
                    if ((mGameState.getLastBid().getQuantity() >= bidValue) && (mGameState.getLastBid().getQuantity() < MAX_VALUE)) {
                        bidValue = mGameState.getLastBid().getQuantity() + 1;
                    } else if (mGameState.getLastBid().getQuantity() == MAX_VALUE) {
                        bidValue = MAX_VALUE;
                    }
                }
                TextView tv = (TextView) findViewById(R.id.bidtextview);
                tv.setText(String.valueOf(bidValue));
                findViewById(R.id.donebutton).setBackgroundResource(R.drawable.donebutton);
                findViewById(R.id.donebutton).setEnabled(true);
                // turn off other options.
                for (int i = 0; i < ((RelativeLayout) findViewById(R.id.bidlayout)).getChildCount(); i++) {
                    View tempv = ((RelativeLayout) findViewById(R.id.bidlayout)).getChildAt(i);
                    if (tempv instanceof ImageButton) {
                        if (tempv.getId() == R.id.diamondbutton) tempv.setBackgroundResource(R.drawable.diamondbutton);
                        if (tempv.getId() == R.id.clubbutton) tempv.setBackgroundResource(R.drawable.clubbutton);
                        if (tempv.getId() == R.id.spadebutton) tempv.setBackgroundResource(R.drawable.spadebutton);
                        if (tempv.getId() == R.id.hibutton) tempv.setBackgroundResource(R.drawable.hibutton);
                        if (tempv.getId() == R.id.lobutton) tempv.setBackgroundResource(R.drawable.lobutton);
                    }
                }
            }
        });

        ImageButton btnClub = (ImageButton) findViewById(R.id.clubbutton);
        btnClub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setBackgroundResource(R.drawable.selclubbutton);
                // Club takes code 4 and spade code 3, which matches the mapping in Done rather
                // than the order the buttons are wired here.
                bidOption = 4;
                bidValue = MIN_VALUE;
                // check last bid.
                if (mGameState.getLastBid() != null) {
                    if ((mGameState.getLastBid().getQuantity() >= bidValue) && (mGameState.getLastBid().getQuantity() < MAX_VALUE)) {
                        bidValue = mGameState.getLastBid().getQuantity() + 1;
                    } else if (mGameState.getLastBid().getQuantity() == MAX_VALUE) {
                        bidValue = MAX_VALUE;
                    }
                }
                TextView tv = (TextView) findViewById(R.id.bidtextview);
                tv.setText(String.valueOf(bidValue));
                findViewById(R.id.donebutton).setBackgroundResource(R.drawable.donebutton);
                findViewById(R.id.donebutton).setEnabled(true);
                // turn off other options.
                for (int i = 0; i < ((RelativeLayout) findViewById(R.id.bidlayout)).getChildCount(); i++) {
                    View tempv = ((RelativeLayout) findViewById(R.id.bidlayout)).getChildAt(i);
                    if (tempv instanceof ImageButton) {
                        if (tempv.getId() == R.id.heartbutton) tempv.setBackgroundResource(R.drawable.heartbutton);
                        if (tempv.getId() == R.id.diamondbutton) tempv.setBackgroundResource(R.drawable.diamondbutton);
                        if (tempv.getId() == R.id.spadebutton) tempv.setBackgroundResource(R.drawable.spadebutton);
                        if (tempv.getId() == R.id.hibutton) tempv.setBackgroundResource(R.drawable.hibutton);
                        if (tempv.getId() == R.id.lobutton) tempv.setBackgroundResource(R.drawable.lobutton);
                    }
                }
            }
        });

        ImageButton btnSpade = (ImageButton) findViewById(R.id.spadebutton);
        btnSpade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setBackgroundResource(R.drawable.selspadebutton);
                // Same steps as the other suits, with option code 3.
                bidOption = 3;
                bidValue = MIN_VALUE;
                // check last bid.
                if (mGameState.getLastBid() != null) {
                    if ((mGameState.getLastBid().getQuantity() >= bidValue) && (mGameState.getLastBid().getQuantity() < MAX_VALUE)) {
                        bidValue = mGameState.getLastBid().getQuantity() + 1;
                    } else if (mGameState.getLastBid().getQuantity() == MAX_VALUE) {
                        bidValue = MAX_VALUE;
                    }
                }
                TextView tv = (TextView) findViewById(R.id.bidtextview);
                tv.setText(String.valueOf(bidValue));
                findViewById(R.id.donebutton).setBackgroundResource(R.drawable.donebutton);
                findViewById(R.id.donebutton).setEnabled(true);
                // turn off other options.
                for (int i = 0; i < ((RelativeLayout) findViewById(R.id.bidlayout)).getChildCount(); i++) {
                    View tempv = ((RelativeLayout) findViewById(R.id.bidlayout)).getChildAt(i);
                    if (tempv instanceof ImageButton) {
                        if (tempv.getId() == R.id.heartbutton) tempv.setBackgroundResource(R.drawable.heartbutton);
                        if (tempv.getId() == R.id.diamondbutton) tempv.setBackgroundResource(R.drawable.diamondbutton);
                        if (tempv.getId() == R.id.clubbutton) tempv.setBackgroundResource(R.drawable.clubbutton);
                        if (tempv.getId() == R.id.hibutton) tempv.setBackgroundResource(R.drawable.hibutton);
                        if (tempv.getId() == R.id.lobutton) tempv.setBackgroundResource(R.drawable.lobutton);
                    }
                }
            }
        });

        ImageButton btnHi = (ImageButton) findViewById(R.id.hibutton);
        btnHi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setBackgroundResource(R.drawable.selhibutton);
                // Hi takes code 5; its starting count follows the same last-bid rule as the suits.
                bidOption = 5;
                bidValue = MIN_VALUE;
                // check last bid.
                if (mGameState.getLastBid() != null) {
                    if ((mGameState.getLastBid().getQuantity() >= bidValue) && (mGameState.getLastBid().getQuantity() < MAX_VALUE)) {
                        bidValue = mGameState.getLastBid().getQuantity() + 1;
                    } else if (mGameState.getLastBid().getQuantity() == MAX_VALUE) {
                        bidValue = MAX_VALUE;
                    }
                }
                TextView tv = (TextView) findViewById(R.id.bidtextview);
                tv.setText(String.valueOf(bidValue));
                findViewById(R.id.donebutton).setBackgroundResource(R.drawable.donebutton);
                findViewById(R.id.donebutton).setEnabled(true);
                // turn off other options.
                for (int i = 0; i < ((RelativeLayout) findViewById(R.id.bidlayout)).getChildCount(); i++) {
                    View tempv = ((RelativeLayout) findViewById(R.id.bidlayout)).getChildAt(i);
                    if (tempv instanceof ImageButton) {
                        if (tempv.getId() == R.id.heartbutton) tempv.setBackgroundResource(R.drawable.heartbutton);
                        if (tempv.getId() == R.id.diamondbutton) tempv.setBackgroundResource(R.drawable.diamondbutton);
                        if (tempv.getId() == R.id.clubbutton) tempv.setBackgroundResource(R.drawable.clubbutton);
                        if (tempv.getId() == R.id.spadebutton) tempv.setBackgroundResource(R.drawable.spadebutton);
                        if (tempv.getId() == R.id.lobutton) tempv.setBackgroundResource(R.drawable.lobutton);
                    }
                }
            }
        });

        ImageButton btnLo = (ImageButton) findViewById(R.id.lobutton);
        btnLo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setBackgroundResource(R.drawable.sellobutton);
                // Lo takes code 6 and uses the same last-bid rule.
                bidOption = 6;
                bidValue = MIN_VALUE;
                // check last bid.
                if (mGameState.getLastBid() != null) {
                    if ((mGameState.getLastBid().getQuantity() >= bidValue) && (mGameState.getLastBid().getQuantity() < MAX_VALUE)) {
                        bidValue = mGameState.getLastBid().getQuantity() + 1;
                    } else if (mGameState.getLastBid().getQuantity() == MAX_VALUE) {
                        bidValue = MAX_VALUE;
                    }
                }
                TextView tv = (TextView) findViewById(R.id.bidtextview);
                tv.setText(String.valueOf(bidValue));
                findViewById(R.id.donebutton).setBackgroundResource(R.drawable.donebutton);
                findViewById(R.id.donebutton).setEnabled(true);
                // turn off other options.
                for (int i = 0; i < ((RelativeLayout) findViewById(R.id.bidlayout)).getChildCount(); i++) {
                    View tempv = ((RelativeLayout) findViewById(R.id.bidlayout)).getChildAt(i);
                    if (tempv instanceof ImageButton) {
                        if (tempv.getId() == R.id.heartbutton) tempv.setBackgroundResource(R.drawable.heartbutton);
                        if (tempv.getId() == R.id.diamondbutton) tempv.setBackgroundResource(R.drawable.diamondbutton);
                        if (tempv.getId() == R.id.clubbutton) tempv.setBackgroundResource(R.drawable.clubbutton);
                        if (tempv.getId() == R.id.spadebutton) tempv.setBackgroundResource(R.drawable.spadebutton);
                        if (tempv.getId() == R.id.hibutton) tempv.setBackgroundResource(R.drawable.hibutton);
                    }
                }
            }
        });

        CheckBox chkAlone = (CheckBox) findViewById(R.id.alonecheckbox);
        chkAlone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox = (CheckBox) v;
                // The box has already toggled when the click arrives, so the flag follows what is
                // shown on screen.
                isBidAlone = checkBox.isChecked();
            }
        });

        ImageButton btnPass = (ImageButton) findViewById(R.id.passbutton);
        btnPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pass acts only while enabled: the dealer may not pass when no CPU has bid.
                if (!v.isEnabled()) return;
                ((TextView) findViewById(R.id.txtYOUPass)).setText(R.string.pass);
                // Clears any bid image left on the player's bid label before the pass text is
                // shown.
                findViewById(R.id.txtYOUBid).setBackgroundResource(0);
                findViewById(R.id.txtYOUPass).setVisibility(View.VISIBLE);
                // Hiding the panel ends the player's input for this round.
                findViewById(R.id.bidlayout).setVisibility(View.INVISIBLE);

                // A null bid records the pass in the player's slot.
                mGameState.getPlayerByIndex(GameState.YOU).setBid(null);
                // The turn moves to the CPU4 seat before the renderer is told.
                mGameState.setCurrentPlayer(GameState.CPU4);
                // Cleared before the renderer is called, so the game state no longer shows the
                // player as bidding.
                GameState.isPlayerBidding = false;
                // Reset as after Done, so the next bidding round starts clean.
                isBidAlone = false;
                bidValue = 0;
                // queue the playerClick request to run in the GL thread.
                mGLSurfaceView.queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        // The renderer picks up the bidding from the updated game state.
                        mGLSurfaceView.getGameRenderer().playerClick();
                    }
                });
            }
        });

        ImageButton btnDone = (ImageButton) findViewById(R.id.donebutton);
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Done acts only while enabled, once an option has been picked.
                if (!v.isEnabled()) return;
                // Stays empty only if no option was picked; the Done button is enabled only after
                // one is.
                String type = "";
                if (bidOption == 1) type = "diamond";
                if (bidOption == 2) type = "heart";
                if (bidOption == 3) type = "spade";
                if (bidOption == 4) type = "club";
                if (bidOption == 5) type = "hi";
                if (bidOption == 6) type = "lo";
                // An alone bid always counts as the maximum, 8, whatever the counter showed.
                if (isBidAlone) bidValue = MAX_VALUE;
                // The player's bid and the last bid are two separate Bid objects filled with the
                // same values, so changing one later does not touch the other.
                mGameState.getPlayerByIndex(GameState.YOU).setBid(new Bid());
                mGameState.getPlayerByIndex(GameState.YOU).getBid().setQuantity(bidValue);
                mGameState.getPlayerByIndex(GameState.YOU).getBid().setType(type);
                mGameState.getPlayerByIndex(GameState.YOU).getBid().setIsAlone(isBidAlone);
                mGameState.getPlayerByIndex(GameState.YOU).getBid().setPlayer(GameState.YOU);
                // The last bid is what the down button and the option handlers compare against on
                // the next turn.
                mGameState.setLastBid(new Bid());
                mGameState.getLastBid().setQuantity(bidValue);
                mGameState.getLastBid().setType(type);
                mGameState.getLastBid().setIsAlone(isBidAlone);
                mGameState.getLastBid().setPlayer(GameState.YOU);

                // A resource id of 0 means there is no image for this type; the label then shows
                // the type as upper-case text instead, e.g. "lo" shows as "LO".
                int resourceId = GameUtils.getBidTypeResource(type);
                TextView tvQty;
                TextView tvBid;
                // Alone bids use their own pair of labels, with the alone text in place of the
                // count.
                if (isBidAlone) {
                    tvQty = (TextView) findViewById(R.id.txtYOUQtyAln);
                    tvQty.setText(R.string.alone);
                    tvBid = (TextView) findViewById(R.id.txtYOUBidAln);
                } else {
                    tvQty = (TextView) findViewById(R.id.txtYOUQty);
                    tvQty.setText(String.valueOf(bidValue));
                    tvBid = (TextView) findViewById(R.id.txtYOUBid);
                }
                if (resourceId == 0) {
                    tvBid.setBackgroundResource(0);
                    tvBid.setText(type.toUpperCase());
                } else {
                    tvBid.setBackgroundResource(resourceId);
                }
                // Both chosen labels are shown; the other pair stays hidden as initializeScreen
                // left it.
                tvQty.setVisibility(View.VISIBLE);
                tvBid.setVisibility(View.VISIBLE);
                findViewById(R.id.bidlayout).setVisibility(View.INVISIBLE);
                // Marks that the player has now bid, and that the player is no longer bidding.
                GameState.hasYouBid = true;
                GameState.isPlayerBidding = false;
                // Reset so the next bidding round starts from 0 and not alone; bidOption keeps its
                // value.
                isBidAlone = false;
                bidValue = 0;

                // queue the playerClick request to run in the GL thread.
                mGLSurfaceView.queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        // The renderer carries on the bidding from the player's new bid.
                        mGLSurfaceView.getGameRenderer().playerClick();
                    }
                });
            }
        });

        ImageButton ibYes = (ImageButton) findViewById(R.id.yesbutton);
        ibYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In quit mode Yes opens the title screen and finishes this activity, so Back from
                // the title screen does not return here.
                if (isQuiting) {
                    isQuiting = false;
                    startActivity(new Intent(v.getContext(), TitleActivity.class));
                    finish();
                } else {
                    // Otherwise Yes clears both teams' scores and tricks, shows 0 on both score
                    // labels, closes the dialog and lets the renderer carry on through yesClick.
                    mGameState.themScore = 0;
                    mGameState.usScore = 0;
                    mGameState.themTricks = 0;
                    mGameState.usTricks = 0;
                    ((TextView) findViewById(R.id.txtusscore)).setText("0");
                    ((TextView) findViewById(R.id.txtthemscore)).setText("0");
                    findViewById(R.id.gclayout).setVisibility(View.INVISIBLE);
                    // queue the yesClick request to run in the GL thread.
                    mGLSurfaceView.queueEvent(new Runnable() {
                        @Override
                        public void run() {
                            mGLSurfaceView.getGameRenderer().yesClick();
                        }
                    });
                }
            }
        });

        ImageButton ibNo = (ImageButton) findViewById(R.id.nobutton);
        ibNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In quit mode No only closes the dialog, and play continues where it was.
                if (isQuiting) {
                    isQuiting = false;
                    findViewById(R.id.gclayout).setVisibility(View.INVISIBLE);
                } else {
                    // Otherwise No clears the scores in the same way as Yes, but then goes to the
                    // title screen and finishes this activity.
                    mGameState.themScore = 0;
                    mGameState.usScore = 0;
                    mGameState.themTricks = 0;
                    mGameState.usTricks = 0;
                    ((TextView) findViewById(R.id.txtusscore)).setText("0");
                    ((TextView) findViewById(R.id.txtthemscore)).setText("0");
                    findViewById(R.id.gclayout).setVisibility(View.INVISIBLE);
                    startActivity(new Intent(v.getContext(), TitleActivity.class));
                    finish();
                }
            }
        });

        ImageButton ibAccept = (ImageButton) findViewById(R.id.acceptbutton);
        ibAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is acted on only while the accept button is enabled.
                if (ibAccept.isEnabled()) {
                    // The accept panel is hidden before the renderer is told through acceptClick.
                    findViewById(R.id.allayout).setVisibility(View.INVISIBLE);
                    // queue the acceptClick request to run in the GL thread.
                    mGLSurfaceView.queueEvent(new Runnable() {
                        @Override
                        public void run() {
                            mGLSurfaceView.getGameRenderer().acceptClick();
                        }
                    });
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_game, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The settings item is consumed with no action; any other item goes to the default
        // handling.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases what initialize set up in onCreate, after the superclass teardown.
        mSoundPlayer.release();
    }

    @Override
    public void onBackPressed() {
        // handle back button to ask if you want to quit.
        isQuiting = true; // if not quiting then will just clear score.
        RelativeLayout rl = (RelativeLayout) findViewById(R.id.gclayout);
        rl.setVisibility(View.VISIBLE);
        // Raised above its sibling views so the dialog is not drawn behind the bid panel.
        rl.bringToFront();
        ((TextView) findViewById(R.id.txtgc)).setText(R.string.quitting);
    }

    /**
     * Hides every CPU, player and team bid label, then the bid panel, the yes/no dialog and the
     * accept panel. It finds views by id, so it must run after the overlay has been added in
     * onCreate.
     */
    private void initializeScreen() {
        // set views to invisible, then they can be set visible when action happens.
        tv = (TextView) findViewById(R.id.txtCPU1Qty);
        tv.setVisibility(View.INVISIBLE);
        tv = (TextView) findViewById(R.id.txtCPU1Bid);
        tv.setVisibility(View.INVISIBLE);
        tv = (TextView) findViewById(R.id.txtCPU2Qty);
        tv.setVisibility(View.INVISIBLE);
        tv = (TextView) findViewById(R.id.txtCPU2Bid);
        tv.setVisibility(View.INVISIBLE);
        tv = (TextView) findViewById(R.id.txtCPU3Qty);
        tv.setVisibility(View.INVISIBLE);
        tv = (TextView) findViewById(R.id.txtCPU3Bid);
        tv.setVisibility(View.INVISIBLE);
        tv = (TextView) findViewById(R.id.txtYOUQty);
        tv.setVisibility(View.INVISIBLE);
        tv = (TextView) findViewById(R.id.txtYOUQtyAln);
        tv.setVisibility(View.INVISIBLE);
        tv = (TextView) findViewById(R.id.txtYOUBid);
        tv.setVisibility(View.INVISIBLE);
        tv = (TextView) findViewById(R.id.txtYOUBidAln);
        tv.setVisibility(View.INVISIBLE);
        tv = (TextView) findViewById(R.id.txtCPU4Qty);
        tv.setVisibility(View.INVISIBLE);
        tv = (TextView) findViewById(R.id.txtCPU4Bid);
        tv.setVisibility(View.INVISIBLE);
        tv = (TextView) findViewById(R.id.txtCPU4BidAln);
        tv.setVisibility(View.INVISIBLE);
        tv = (TextView) findViewById(R.id.txtCPU5Qty);
        tv.setVisibility(View.INVISIBLE);
        tv = (TextView) findViewById(R.id.txtCPU5Bid);
        tv.setVisibility(View.INVISIBLE);
        tv = (TextView) findViewById(R.id.txtCPU5BidAln);
        tv.setVisibility(View.INVISIBLE);
        tv = (TextView) findViewById(R.id.txtUsQty);
        tv.setVisibility(View.INVISIBLE);
        tv = (TextView) findViewById(R.id.txtUsBid);
        tv.setVisibility(View.INVISIBLE);
        tv = (TextView) findViewById(R.id.txtThemQty);
        tv.setVisibility(View.INVISIBLE);
        tv = (TextView) findViewById(R.id.txtThemBid);
        tv.setVisibility(View.INVISIBLE);
        // The three overlay panels start hidden and are shown only when their action happens.
        RelativeLayout rl = (RelativeLayout) findViewById(R.id.bidlayout);
        rl.setVisibility(View.INVISIBLE);
        RelativeLayout rl1 = (RelativeLayout) findViewById(R.id.gclayout);
        rl1.setVisibility(View.INVISIBLE);
        RelativeLayout rl2 = (RelativeLayout) findViewById(R.id.allayout);
        rl2.setVisibility(View.INVISIBLE);

    }
}
