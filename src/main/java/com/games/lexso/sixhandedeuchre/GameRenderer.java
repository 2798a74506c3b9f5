/*
 * Draws a six-seat card table with OpenGL ES 2.0 and also runs the game from inside the frame
 * loop. Each onDrawFrame call reads GameState's state string and moves the game on through
 * bidding, the going-alone card exchange, trick play, scoring and redealing. Most steps fire only
 * once WAITTIME milliseconds have passed since lastTime, and the touch and button handlers reset
 * that same clock. The card views in the hand lists mirror GameState's model hands by index, so
 * every sort or card exchange is followed by copying rank, suit and texture back into the views.
 * Label and panel changes are posted to the Activity's UI thread, and rendering switches to
 * on-demand while bidding waits on you and after the game ends.
 */
package com.games.lexso.sixhandedeuchre;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.opengl.Matrix;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Hashtable;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GameRenderer implements
GLSurfaceView.Renderer {

	
	/**
	 * Set for each GL context in onSurfaceCreated from the eye, look and up fields, and read back
	 * by touchEvent to unproject touches. Because it is static, every renderer instance shares it.
	 */
	public static float[] mViewMatrix = new float[16]; //The view matrix is just the rotation and location of your virtual camera sort of the positioning of the drawing context
	/**
	 * Filled in onSurfaceChanged by orthoM, with x running from -ratio to ratio and y from -1 to
	 * 1. For a 1080 by 1920 portrait surface, ratio is 0.5625, so the visible x range is -0.5625
	 * to 0.5625.
	 */
	public static float[] mProjectionMatrix = new float[16]; //if the aspect ratio is 1:2 then your drawing area is twice as tall as it is wide. 
	//no matter what size your objects have if they have the same coordinates they will look exactly the same right next to each other. Unless of course you have the screen tightly cropped in one direction in which case they will look squashed. The projection matrix takes care of that. 
	public static float[] mMVPMatrix = new float[16]; //The matrix used to view the objects and the vertexes, it is the other two combined.




	/**
	 * Cast to Activity for every view lookup and every runOnUiThread call. The renderer must
	 * therefore be built with an Activity context, or those casts throw ClassCastException.
	 */
	private Context context;
	/**
	 * Placeholders drawn only in GOING_ALONE_WAIT_STATE to mark where exchanged cards sit. Both
	 * use cardDimensions and are created in the first onSurfaceCreated, so they are null before it
	 * runs.
	 */
	private CardHolder cdHolder1, cdHolder2;
	/**
	 * cards holds the views of your hand, and each cpuNCards list holds the views of that CPU's
	 * hand; each list is kept index-aligned with the model hand in GameState. aloneCards holds the
	 * two partner cards offered when you bid alone. playingCards is cleared once each trick is
	 * scored.
	 */
	private ArrayList<Card> cards, cpu1Cards, cpu2Cards, cpu3Cards, cpu4Cards, cpu5Cards, playingCards, aloneCards; //playingCards contains the cards on the table for the current trick
	/**
	 * Quad corners shared by every card: x from 0 to 0.247 and y from -0.32 to 0. A card placed at
	 * (x, y) therefore covers x to x + 0.247 and y - 0.32 to y, which matches the
	 * top-left-anchored rectangle tests in touchEvent.
	 */
	private float[] cardDimensions;
	/**
	 * Milliseconds between automated steps. ROUND_COMPLETE_STATE waits WAITTIME + 500, which is
	 * 1100 ms, so a finished trick stays on screen longer than other steps.
	 */
	private static final int WAITTIME = 600; //specifies the time to wait between events - this is to make the uiexperience run smoothly
	/**
	 * Time of the last step that fired; it is zero only before the first frame. Each step resets
	 * it, and so do the click handlers, so the next automated step waits a full WAITTIME from that
	 * moment.
	 */
	private long lastTime; 
	private GameState mGameState;
	private GLSurfaceView mSurfaceView;
	/**
	 * The card each seat has played in the current trick, or null until that seat plays. The
	 * PLAYING_HAND_STATE checks read null as "this seat still owes a card", and all six are
	 * cleared together once the trick is scored. winningCard holds findBestTrick's result.
	 */
	private CardIdentifier cpu1CI = null, cpu2CI = null, cpu3CI = null, cpu4CI = null, cpu5CI = null, youCI = null, winningCard = null;

	
	private SoundPlayer mSoundPlayer;
	private Background background;
	private Hashtable<String, Integer> textures;
	/**
	 * Index into each CPU's view list of the card that seat played this trick. onDrawFrame uses it
	 * to keep the card at its table spot, and ROUND_COMPLETE_STATE uses it to hide the card. These
	 * indexes are not reset between tricks.
	 */
	private int cpu1SelectedCardIndex, cpu2SelectedCardIndex, cpu3SelectedCardIndex, cpu4SelectedCardIndex, cpu5SelectedCardIndex;

	/**
	 * isWideScreen is set in onSurfaceChanged when width exceeds height. isPlayerSelected makes
	 * your per-trick setup (the highlight and the greying of cards) run only once per trick;
	 * ROUND_COMPLETE_STATE clears it.
	 */
	private boolean isWideScreen = false, isPlayerSelected = false;

	/**
	 * The eye sits at z = 3 and looks along negative z. With zNear 1 and zFar 7 the visible depth
	 * runs from z = 2 down to z = -4, which includes the table cards at z 0 to 0.4 and the holders
	 * at z = -0.1.
	 */
	final float eyeX = 0.0f; //lets the camera know where you want it to be. Let you position the camera in a certain location, where it is facing and sort of the tilt of the camera
	final float eyeY = 0.0f;
	final float eyeZ = 3.0f;
	
	final float lookX = 0.0f; //the point the camera looks at
	final float lookY = 0.0f;
	final float lookZ = -5.0f;

	final float upX = 0.0f; //which way is up for the camera
	final float upY = 1.0f;
	final float upZ = 0.0f;
	/**
	 * ratio is width divided by height. zNear is also passed as the window depth in touchEvent's
	 * gluUnProject calls; because the projection is orthographic, the unprojected x and y do not
	 * depend on that depth.
	 */
	float ratio;
	float zNear; //near plane and far plane
	float zFar;
	/**
	 * Surface size in pixels, taken from onSurfaceChanged; touchEvent flips the touch y coordinate
	 * against this height.
	 */
	float mDisplayWidth, mDisplayHeight; //have access to these so can do touch stuff

	/**
	 * Only sets up state here; no GL objects are made. Textures, card views and holders are
	 * created later in onSurfaceCreated on the GL thread. The card lists start empty, and
	 * onDrawFrame reads cards 0 to 7 without checks, so it relies on GLSurfaceView calling
	 * onSurfaceCreated before the first frame.
	 */
	public GameRenderer(Context context, GLSurfaceView surfaceView, GameState gameState) {
		this.context = context;
		this.mGameState = gameState;
		this.mSurfaceView = surfaceView;
		// Static flag shared through GameState. Clearing it keeps a dealing player from passing
		// until some CPU bids in this round.
		GameState.hasCPUBid = false;
		mSoundPlayer = SoundPlayer.getInstance();

		// This state is what makes onSurfaceCreated deal a fresh hand. onDrawFrame moves it on to
		// BIDDING_STATE at the end of the first frame.
		mGameState.setCurrentState("INITIALIZE_STATE");
		// The background quad must cover the whole orthographic view. In landscape ratio exceeds
		// 1; for example, 1920 by 1080 gives x from -1.78 to 1.78, so a 4-unit square is used. In
		// portrait y spans -1 to 1 and x spans less, so a 2-unit square is enough.
		if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) { //if in landscape mode
			background = new Background(context, 
					new float[] {2.0f, -2.0f, 0.0f,   
					-2.0f, -2.0f, 0.0f,
					2.0f,  2.0f, 0.0f,   
					-2.0f,  2.0f, 0.0f });
		} else {
			background = new Background(context, 
					new float[] {1.0f, -1.0f, 0.0f,   
					-1.0f, -1.0f, 0.0f,
					1.0f,  1.0f, 0.0f,   
					-1.0f,  1.0f, 0.0f }); 
		}
		
		// Keys are the rank followed by the suit, the same string built elsewhere as getRank() +
		// getSuit(). A lookup with any other spelling returns null.
		textures = new Hashtable<String, Integer>(); //will store All of the cards so don't have to reload each time in a particular surface
		aloneCards = new ArrayList<Card>();
		cards = new ArrayList<Card>();
		cpu1Cards = new ArrayList<Card>();
		cpu2Cards = new ArrayList<Card>();
		cpu3Cards = new ArrayList<Card>();
		cpu4Cards = new ArrayList<Card>();
		cpu5Cards = new ArrayList<Card>();
		playingCards = new ArrayList<Card>();
		lastTime = 0;

	}

	/**
	 * Runs on the GL thread whenever the surface and its GL context are created. Textures and the
	 * background are loaded in every new context; trick counts and the first deal are set only
	 * while the state is still INITIALIZE_STATE, and later contexts reload the existing views.
	 */
	@Override
	public void onSurfaceCreated(GL10 unused, EGLConfig config) {
		// Set the background frame color - the colour that you want to have as the background when there's nothing else being drawn - can have this be the same as the background image in case the image fails to render
		GLES20.glClearColor(0.0f, 0.5f, 0.0f, 1.0f);

		// Position the eye in front of the origin (in front of the viewer)
		Matrix.setLookAtM(mViewMatrix, 0, eyeX, eyeY, eyeZ, lookX, lookY, lookZ,
				upX, upY, upZ);


		//To initialize anything that needs to be initialized
		textures.put("ninediamond", OpenGLESUtils.loadTexture(context, R.drawable.ninediamond));
		// Twenty-four textures are loaded: nine through ace in each of the four suits. A new GL
		// context holds none of the earlier texture ids, so these are loaded on every surface
		// creation, not only the first.
		textures.put("tendiamond", OpenGLESUtils.loadTexture(context, R.drawable.tendiamond));
		textures.put("jackdiamond", OpenGLESUtils.loadTexture(context, R.drawable.jackdiamond));
		textures.put("queendiamond", OpenGLESUtils.loadTexture(context, R.drawable.queendiamond));
		textures.put("kingdiamond", OpenGLESUtils.loadTexture(context, R.drawable.kingdiamond));
		textures.put("acediamond", OpenGLESUtils.loadTexture(context, R.drawable.acediamond));

		textures.put("nineheart", OpenGLESUtils.loadTexture(context, R.drawable.nineheart));
		textures.put("tenheart", OpenGLESUtils.loadTexture(context, R.drawable.tenheart));
		textures.put("jackheart", OpenGLESUtils.loadTexture(context, R.drawable.jackheart));
		textures.put("queenheart", OpenGLESUtils.loadTexture(context, R.drawable.queenheart));
		textures.put("kingheart", OpenGLESUtils.loadTexture(context, R.drawable.kingheart));
		textures.put("aceheart", OpenGLESUtils.loadTexture(context, R.drawable.aceheart));

		textures.put("ninespade", OpenGLESUtils.loadTexture(context, R.drawable.ninespade));
		textures.put("tenspade", OpenGLESUtils.loadTexture(context, R.drawable.tenspade));
		textures.put("jackspade", OpenGLESUtils.loadTexture(context, R.drawable.jackspade));
		textures.put("queenspade", OpenGLESUtils.loadTexture(context, R.drawable.queenspade));
		textures.put("kingspade", OpenGLESUtils.loadTexture(context, R.drawable.kingspade));
		textures.put("acespade", OpenGLESUtils.loadTexture(context, R.drawable.acespade));

		textures.put("nineclub", OpenGLESUtils.loadTexture(context, R.drawable.nineclub));
		textures.put("tenclub", OpenGLESUtils.loadTexture(context, R.drawable.tenclub));
		textures.put("jackclub", OpenGLESUtils.loadTexture(context, R.drawable.jackclub));
		textures.put("queenclub", OpenGLESUtils.loadTexture(context, R.drawable.queenclub));
		textures.put("kingclub", OpenGLESUtils.loadTexture(context, R.drawable.kingclub));
		textures.put("aceclub", OpenGLESUtils.loadTexture(context, R.drawable.aceclub));

		background.initialize(); // In OpenGL you have to initialize things from within here, this thread. (Corresponds to activity lifecycle)

		// True only on the first creation after the constructor, because onDrawFrame leaves
		// INITIALIZE_STATE at the end of its first frame. Later context losses take the else
		// branch and keep the current hand in play.
		if (mGameState.getCurrentState().equals("INITIALIZE_STATE")) {
			// Reset the trick counts
			mGameState.usTricks = 0;
			mGameState.themTricks = 0;

			// Build, shuffle and deal must run in this order. The sorts and initializeCards below
			// read the dealt hands, so they must come after dealCards.
			mGameState.initializeDeck();
			mGameState.shuffleCards();
			mGameState.dealCards();
			
			// Each hand is sorted before its views are built, so that view i and model card i name
			// the same card. Every later by-index copy between views and model relies on this
			// alignment.
			Collections.sort(mGameState.getPlayerByIndex(GameState.YOU).getCards(), new CardComparator("general"));
			Collections.sort(mGameState.getPlayerByIndex(GameState.CPU1).getCards(), new CardComparator("general"));
			Collections.sort(mGameState.getPlayerByIndex(GameState.CPU2).getCards(), new CardComparator("general"));
			Collections.sort(mGameState.getPlayerByIndex(GameState.CPU3).getCards(), new CardComparator("general"));
			Collections.sort(mGameState.getPlayerByIndex(GameState.CPU4).getCards(), new CardComparator("general"));
			Collections.sort(mGameState.getPlayerByIndex(GameState.CPU5).getCards(), new CardComparator("general"));
			
			cardDimensions = new float[] {0.247f, -0.32f, 0.0f,
					0.0f, -0.32f, 0.0f,
					0.247f,  0.0f, 0.0f,   
					0.0f,  0.0f, 0.0f };


			// initializeCards reads model indexes 0 to 7, so dealCards must give each of the six
			// seats at least eight cards.
			initializeCards(cards, GameState.YOU);
			initializeCards(cpu1Cards, GameState.CPU1);
			initializeCards(cpu2Cards, GameState.CPU2);
			initializeCards(cpu3Cards, GameState.CPU3);
			initializeCards(cpu4Cards, GameState.CPU4);
			initializeCards(cpu5Cards, GameState.CPU5);
			

			// Only cdHolder1 starts visible. The going-alone blocks set the visibility of both
			// holders themselves before drawing them.
			cdHolder1 = new CardHolder(context, cardDimensions);
			cdHolder1.initialize();
			cdHolder1.setIsVisible(true);

			cdHolder2 = new CardHolder(context, cardDimensions);
			cdHolder2.initialize();

			mGameState.setCurrentState("INITIALIZE_STATE");
		} else {
			// A new context holds none of the old programs or textures, so every view and model
			// card takes up the texture ids just loaded.
			for (ArrayList<Card> views : Arrays.asList(cards, cpu1Cards, cpu2Cards, cpu3Cards, cpu4Cards, cpu5Cards, aloneCards)) {
				for (Card cd : views) {
					cd.setTextureId(textures.get(cd.getRank() + cd.getSuit()));
					cd.initialize();
				}
			}
			// Model cards get the new texture ids too. The going-alone setup copies texture ids
			// from model cards rather than looking them up by name, so stale ids there would show
			// wrong textures. Seats are taken as indexes 0 to 5.
			for (int player = 0; player < 6; player++) {
				for (CardIdentifier ci : mGameState.getPlayerByIndex(player).getCards()) {
					ci.setTextureId(textures.get(ci.getRank() + ci.getSuit()));
				}
			}
			// The holders rebuild their GL objects in the new context.
			cdHolder1.initialize();
			cdHolder2.initialize();
		}
	}

	/**
	 * Draws the table, then runs every state block in turn. The blocks are separate ifs, not
	 * else-ifs, so a state set by one block can be acted on by a later block in the same frame.
	 * For example, a lone bid by CPU1, CPU3 or CPU4 passes from GOING_ALONE_START_STATE through
	 * GOING_ALONE_FINISH_STATE within a single frame.
	 */
	@Override
	public void onDrawFrame(GL10 unused) {
    	// Clears both color and depth before the background, so nothing from the previous frame
    	// remains.
    	GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT
                | GLES20.GL_DEPTH_BUFFER_BIT);
		
		background.draw();
		
		// Starts the clock on the first frame, so the first bid waits WAITTIME after drawing
		// begins instead of firing at once against a zero time.
		if (lastTime == 0) {
			lastTime = System.currentTimeMillis();
		}

		// Under all other circumstances, we should be bidding
		if (!(mGameState.getCurrentState().equals("INITIALIZE_STATE"))
				&& !(mGameState.getCurrentState().equals("BIDDING_COMPLETE_STATE"))
				&& !(mGameState.getCurrentState().equals("PLAYING_HAND_STATE"))
				&& !(mGameState.getCurrentState().equals("DEALING_STATE"))
				&& !(mGameState.getCurrentState().equals("ROUND_COMPLETE_STATE"))
				&& !(mGameState.getCurrentState().equals("HAND_COMPLETE_STATE"))
				&& !(mGameState.getCurrentState().equals("GAME_COMPLETE_STATE"))
				&& !(mGameState.getCurrentState().equals("WAITING_FOR_PLAYER_STATE"))
				&& !(mGameState.getCurrentState().equals("GOING_ALONE_START_STATE"))
				&& !(mGameState.getCurrentState().equals("GOING_ALONE_WAIT_STATE"))
				&& !(mGameState.getCurrentState().equals("GOING_ALONE_FINISH_STATE"))
				&& !(mGameState.getCurrentState().equals("BIDDING_STATE"))) {
			// States are plain strings compared with equals. Any value other than the twelve
			// listed, a misspelling for example, is forced back to BIDDING_STATE.
			mGameState.setCurrentState("BIDDING_STATE");
		}

		// Handling for the card translation for 8, 9, or 10 cards wide depending on what cards you have in your hand
		if (cards.size() == 8) { // 8 cards
			// Every layout starts at x = -0.556, y = -0.6 and steps 0.125, 0.111 or 0.100 per
			// card. The right edge of the last 0.247-wide card therefore lands at 0.566, 0.579 or
			// 0.591. Because each step is smaller than a card's width, cards overlap, and later
			// cards are drawn over earlier ones. Positions are recomputed every frame, so a
			// removed view closes its gap at once.
			cards.get(0).translateCard(-0.556f, -0.6f, 0.0f);
			cards.get(1).translateCard(-0.431f, -0.6f, 0.0f);
			cards.get(2).translateCard(-0.306f, -0.6f, 0.0f);
			cards.get(3).translateCard(-0.181f, -0.6f, 0.0f);
			cards.get(4).translateCard(-0.056f, -0.6f, 0.0f);
			cards.get(5).translateCard(0.069f, -0.6f, 0.0f);
			cards.get(6).translateCard(0.194f, -0.6f, 0.0f);
			cards.get(7).translateCard(0.319f, -0.6f, 0.0f);
		} else if (cards.size() == 9) { // 9 cards
			cards.get(0).translateCard(-0.556f, -0.6f, 0.0f);
			cards.get(1).translateCard(-0.445f, -0.6f, 0.0f);
			cards.get(2).translateCard(-0.334f, -0.6f, 0.0f);
			cards.get(3).translateCard(-0.223f, -0.6f, 0.0f);
			cards.get(4).translateCard(-0.112f, -0.6f, 0.0f);
			cards.get(5).translateCard(-0.001f, -0.6f, 0.0f);
			cards.get(6).translateCard(0.11f, -0.6f, 0.0f);
			cards.get(7).translateCard(0.221f, -0.6f, 0.0f);
			cards.get(8).translateCard(0.332f, -0.6f, 0.0f);
		} else if (cards.size() == 10) { // 10 cards
			cards.get(0).translateCard(-0.556f, -0.6f, 0.0f);
			cards.get(1).translateCard(-0.456f, -0.6f, 0.0f);
			cards.get(2).translateCard(-0.356f, -0.6f, 0.0f);
			cards.get(3).translateCard(-0.256f, -0.6f, 0.0f);
			cards.get(4).translateCard(-0.156f, -0.6f, 0.0f);
			cards.get(5).translateCard(-0.056f, -0.6f, 0.0f);
			cards.get(6).translateCard(0.044f, -0.6f, 0.0f);
			cards.get(7).translateCard(0.144f, -0.6f, 0.0f);
			cards.get(8).translateCard(0.244f, -0.6f, 0.0f);
			cards.get(9).translateCard(0.344f, -0.6f, 0.0f);
		}
    	
		// Drawing the card holders
		if (mGameState.getCurrentState().equals("GOING_ALONE_WAIT_STATE")) {
			// When you bid alone, two holders at x = -0.3 and x = 0.06 show the cards offered by
			// your partners, with those cards drawn on top at the same spots. Otherwise you are
			// the partner giving a card, and a single holder is centred at x = -0.12.
			if (mGameState.getLastBid().getPlayer() == GameState.YOU) { // You are going alone: show both partner cards
				cdHolder1.setIsVisible(true);
				cdHolder1.translateCard(-0.3f, -0.25f, -0.1f);
				cdHolder1.draw();
				
				cdHolder2.setIsVisible(true);
				cdHolder2.translateCard(0.06f, -0.25f, -0.1f);
				cdHolder2.draw(); 
				
				// aloneCards must hold two entries here; GOING_ALONE_START_STATE fills them before
				// entering this state. A card already moved into your hand is flagged as added and
				// skipped, which leaves its holder empty.
				if (!aloneCards.get(0).getIsAddedToHand()) {
					aloneCards.get(0).setIsVisible(true);
					aloneCards.get(0).translateCard(-0.3f, -0.25f, -0.1f);
					aloneCards.get(0).draw();
				}
				
				if (!aloneCards.get(1).getIsAddedToHand()) {
					aloneCards.get(1).setIsVisible(true);
					aloneCards.get(1).translateCard(0.06f, -0.25f, -0.1f);
					aloneCards.get(1).draw();
				}
			}
			else {
				cdHolder1.setIsVisible(true);
				cdHolder1.translateCard(-0.12f, -0.25f, -0.1f);
				cdHolder1.draw();	
			}
		}
		
		// Draw the cards
		cards.get(0).draw();
		cards.get(1).draw();
		cards.get(2).draw();
		cards.get(3).draw();
		cards.get(4).draw();
		cards.get(5).draw();
		cards.get(6).draw();
		cards.get(7).draw();	
		
		// The first eight views are drawn without a size check, so the hand must never hold fewer
		// than eight views. A ninth and tenth exist only while you take partner cards during your
		// lone-bid exchange.
		if (cards.size() == 9) {
			cards.get(8).draw();
		}
		
		if (cards.size() == 10) {
			cards.get(8).draw();
			cards.get(9).draw();
		}

		
		// Move the cards played by the CPUs to their spots on the table
		if (!mGameState.getCurrentState().equals("GOING_ALONE_WAIT_STATE")) {
			// Each CPU's played card is put back at its fixed table spot every frame: CPU1 at
			// (-0.12, 0.5), CPU2 at (0.05, 0.31), CPU3 at (0.05, -0.01), CPU4 at (-0.29, -0.01)
			// and CPU5 at (-0.29, 0.31), with z rising by 0.1 per seat. None of this is drawn
			// during the exchange wait, so only the holders show then.
			if (cpu1CI != null) {
				cpu1Cards.get(cpu1SelectedCardIndex).translateCard(-0.12f, 0.5f, 0.0f);
			}

			if (cpu2CI != null) {
				cpu2Cards.get(cpu2SelectedCardIndex).translateCard(0.05f, 0.31f, 0.1f);
			}

			if (cpu3CI != null) {
				cpu3Cards.get(cpu3SelectedCardIndex).translateCard(0.05f, -0.01f, 0.2f);
			}

			if (cpu4CI != null) {
				cpu4Cards.get(cpu4SelectedCardIndex).translateCard(-0.29f, -0.01f, 0.3f);
			}

			if (cpu5CI != null) {
				cpu5Cards.get(cpu5SelectedCardIndex).translateCard(-0.29f, 0.31f, 0.4f);
			}

			// Your played view is also in this list, but it keeps the hand slot set above. The
			// list is cleared when the trick is scored.
			for (Card cd : playingCards) {
				cd.setIsVisible(true);
				cd.draw();
			}
		}

		
		
		// Read once per frame. Every timed check below compares against this value, while each
		// step that fires stores a fresh time in lastTime.
		long currentTime = System.currentTimeMillis(); //take the current system time in milliseconds
		
		// BIDDING_STATE
		// The bidding process is a maintenance of which player is making the bid, and keeping track of the highest bid that was made.
		if (mGameState.getCurrentState().equals("BIDDING_STATE") && !GameState.isPlayerBidding) { 
			// bidCounter counts timed bidding passes, and a count of six ends bidding. A lone bid
			// from a CPU that is not the dealer sets the counter to 4. The pass's own increment
			// then makes it 5, the dealer bids on the next pass to make 6, and the frame after
			// that completes bidding.
			if (GameState.bidCounter == 6) { // Six bids have been made, bidding is over
				GameState.isPlayerBidding = false;
				mGameState.setCurrentState("BIDDING_COMPLETE_STATE");
				lastTime = System.currentTimeMillis();
			}
			else { //if we don't have a winner yet, then we continue bidding
				// At most one seat bids per pass. The first matching block sets isPlayerBidding,
				// the later blocks check that flag, and the flag is cleared again below in the
				// same frame.
				if (currentTime - lastTime >= WAITTIME) {
					lastTime = System.currentTimeMillis();

					// All six labels are reset before the current bidder is highlighted. Seats bid
					// in the order CPU1, CPU2, CPU3, YOU, CPU4, CPU5 and then back to CPU1, as the
					// next-player settings in these blocks show.
					setDefaultPlyrDsply(R.id.txtCPU1);
					setDefaultPlyrDsply(R.id.txtCPU2);
					setDefaultPlyrDsply(R.id.txtCPU3);
					setDefaultPlyrDsply(R.id.txtYOU);
					setDefaultPlyrDsply(R.id.txtCPU4);
					setDefaultPlyrDsply(R.id.txtCPU5);
					
					// From here on, frames are drawn only on request unless a block below restores
					// continuous mode. Each CPU block restores it, but your block does not, so
					// bidding stays paused on your turn until playerClick resumes rendering.
					mSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY); //We set it to draw on demand - BC only want to bid when somebody bids
					
					// CPU1
					if (mGameState.getCurrentPlayer() == GameState.CPU1 && !(GameState.isPlayerBidding)) {
						GameState.isPlayerBidding = true;

						setCurrentPlyrDsply(R.id.txtCPU1);
						
						//makes a bid by default, bidAI.makeBid then can either say you pass or make a bid
						updateCPUBid(GameState.CPU1, R.id.txtCPU1Pass, R.id.txtCPU1Qty, R.id.txtCPU1Bid);
						
						// A pass leaves the bid null and hands the turn to the next seat. A lone
						// bid sends the turn straight to the dealer and sets the counter so that
						// only the dealer bids after it. A lone bid made by the dealer simply
						// moves on to the next seat.
						if (mGameState.getPlayerByIndex(GameState.CPU1).getBid() == null) { //if the bid is null, go to the next bidder
							mGameState.setCurrentPlayer(GameState.CPU2);
						} else if (mGameState.getPlayerByIndex(GameState.CPU1).getBid().isAlone() && mGameState.getCurrentDealer() != GameState.CPU1) {
							// If the player is going alone and it's not you, then the bidding should skip to the dealer
							mGameState.setCurrentPlayer(mGameState.getCurrentDealer());
							GameState.bidCounter = 4;
						} else {
							mGameState.setCurrentPlayer(GameState.CPU2);
						}

						mSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);

					}

					// CPU2
					if (mGameState.getCurrentPlayer() == GameState.CPU2 && !(GameState.isPlayerBidding)) {
						GameState.isPlayerBidding = true;

						setCurrentPlyrDsply(R.id.txtCPU2);

						updateCPUBid(GameState.CPU2, R.id.txtCPU2Pass, R.id.txtCPU2Qty, R.id.txtCPU2Bid);

						if (mGameState.getPlayerByIndex(GameState.CPU2).getBid() == null) {
							mGameState.setCurrentPlayer(GameState.CPU3);
						} else if (mGameState.getPlayerByIndex(GameState.CPU2).getBid().isAlone() && mGameState.getCurrentDealer() != GameState.CPU2) {
							// If the player is going alone and it's not you, then the bidding should skip to the dealer
							mGameState.setCurrentPlayer(mGameState.getCurrentDealer());
							GameState.bidCounter = 4;
						} else {
							mGameState.setCurrentPlayer(GameState.CPU3);
						}

						mSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);

					}

					// CPU3
					if (mGameState.getCurrentPlayer() == GameState.CPU3 && !(GameState.isPlayerBidding)) {
						GameState.isPlayerBidding = true;

						setCurrentPlyrDsply(R.id.txtCPU3);

						updateCPUBid(GameState.CPU3, R.id.txtCPU3Pass, R.id.txtCPU3Qty, R.id.txtCPU3Bid);

						if (mGameState.getPlayerByIndex(GameState.CPU3).getBid() == null) {
							mGameState.setCurrentPlayer(GameState.YOU);
						} else if (mGameState.getPlayerByIndex(GameState.CPU3).getBid().isAlone() && mGameState.getCurrentDealer() != GameState.CPU3) {
							// If the player is going alone and it's not you, then the bidding should skip to the dealer
							mGameState.setCurrentPlayer(mGameState.getCurrentDealer());
							GameState.bidCounter = 4;
						} else {
							mGameState.setCurrentPlayer(GameState.YOU);
						}

						mSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
					}
					
					// CPU4
					if (mGameState.getCurrentPlayer() == GameState.CPU4 && !(GameState.isPlayerBidding)) {
						GameState.isPlayerBidding = true;

						setCurrentPlyrDsply(R.id.txtCPU4);

						updateCPUBid(GameState.CPU4, R.id.txtCPU4Pass, R.id.txtCPU4Qty, R.id.txtCPU4Bid);

						if (mGameState.getPlayerByIndex(GameState.CPU4).getBid() == null) {
							mGameState.setCurrentPlayer(GameState.CPU5);
						} else if (mGameState.getPlayerByIndex(GameState.CPU4).getBid().isAlone() && mGameState.getCurrentDealer() != GameState.CPU4) {
							// If the player is going alone and it's not you, then the bidding should skip to the dealer
							mGameState.setCurrentPlayer(mGameState.getCurrentDealer());
							GameState.bidCounter = 4;
						} else {
							mGameState.setCurrentPlayer(GameState.CPU5);
						}

						mSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
					}
					
					// CPU5
					if (mGameState.getCurrentPlayer() == GameState.CPU5 && !(GameState.isPlayerBidding)) {
						GameState.isPlayerBidding = true;

						setCurrentPlyrDsply(R.id.txtCPU5);

						updateCPUBid(GameState.CPU5, R.id.txtCPU5Pass, R.id.txtCPU5Qty, R.id.txtCPU5Bid);

						if (mGameState.getPlayerByIndex(GameState.CPU5).getBid() == null) {
							mGameState.setCurrentPlayer(GameState.CPU1);
						} else if (mGameState.getPlayerByIndex(GameState.CPU5).getBid().isAlone() && mGameState.getCurrentDealer() != GameState.CPU5) {
							// If the player is going alone and it's not you, then the bidding should skip to the dealer
							mGameState.setCurrentPlayer(mGameState.getCurrentDealer());
							GameState.bidCounter = 4;
						} else {
							mGameState.setCurrentPlayer(GameState.CPU1);
						}

						mSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
					}
					
					
					if ((mGameState.getCurrentPlayer() == GameState.YOU)
							&& (!GameState.isPlayerBidding) && (!GameState.hasYouBid)) {
						// Your turn. isPlayerBidding is set, but render mode stays on demand, so
						// no further frames move bidding on until playerClick picks the next seat
						// and resumes rendering.
						GameState.isPlayerBidding = true;
						setCurrentPlyrDsply(R.id.txtYOU);

						// Show the bid panel; the dealer may not pass when no CPU has bid
						new Thread() {

							// The new thread only posts to the UI thread. Its post is queued
							// whenever that thread runs, so its order relative to the direct posts
							// made by the label helpers is not fixed.
							public void run() {
								((Activity) context).runOnUiThread (new Runnable() {
									public void run () {
										RelativeLayout rl = (RelativeLayout) ((Activity) context).findViewById(R.id.bidlayout);
										rl.setVisibility(View.VISIBLE);
										((TextView) ((Activity) context).findViewById(R.id.bidtextview)).setText(Integer.toString(0));
										((ImageButton) ((Activity) context).findViewById(R.id.diamondbutton)).setBackgroundResource(R.drawable.diamondbutton);
										((ImageButton) ((Activity) context).findViewById(R.id.heartbutton)).setBackgroundResource(R.drawable.heartbutton);
										((ImageButton) ((Activity) context).findViewById(R.id.spadebutton)).setBackgroundResource(R.drawable.spadebutton);
										((ImageButton) ((Activity) context).findViewById(R.id.clubbutton)).setBackgroundResource(R.drawable.clubbutton);
										((ImageButton) ((Activity) context).findViewById(R.id.hibutton)).setBackgroundResource(R.drawable.hibutton);
										((ImageButton) ((Activity) context).findViewById (R.id.lobutton)).setBackgroundResource(R.drawable.lobutton);
										((ImageButton) ((Activity) context).findViewById (R.id.donebutton)).setBackgroundResource(R.drawable.disdonebutton);
										((Activity) context).findViewById(R.id.donebutton).setEnabled(false);
										ImageButton tempIB = ((ImageButton) ((Activity) context).findViewById (R.id.passbutton));
										if (!GameState.hasCPUBid) {
											if (mGameState.getCurrentDealer() == GameState.YOU) {
												tempIB.setBackgroundResource(R.drawable.dispassbutton);
											}
											else {
												tempIB.setBackgroundResource(R.drawable.passbutton);
											}
										} else {
											tempIB.setBackgroundResource(R.drawable.passbutton);
										}
										// Enabled exactly when a CPU has bid or you are not the
										// dealer. If you deal and all five CPUs passed, the button
										// is disabled, so the dealer must bid.
										tempIB.setEnabled(GameState.hasCPUBid || mGameState.getCurrentDealer() != GameState.YOU);

										CheckBox tempCB = (CheckBox) ((Activity) context).findViewById(R.id.alonecheckbox);
										if (tempCB.isChecked()) {
											tempCB.setChecked(false);
										}
									}
								});                    
							}
						}.start();
					}


					// Rises once per timed pass, whichever seat bid in it.
					GameState.bidCounter++;
				}
				// Cleared on every bidding frame, timed or not. The flag therefore only keeps a
				// second seat from bidding within a single pass.
				GameState.isPlayerBidding = false;
			}
		}

		// BIDDING_COMPLETE_STATE
		if (mGameState.getCurrentState().equals("BIDDING_COMPLETE_STATE")) {
			if (currentTime - lastTime >= WAITTIME) {
				lastTime = System.currentTimeMillis();

				setDefaultPlyrDsply(R.id.txtCPU1);
				setDefaultPlyrDsply(R.id.txtCPU2);
				setDefaultPlyrDsply(R.id.txtCPU3);
				setDefaultPlyrDsply(R.id.txtYOU);
				setDefaultPlyrDsply(R.id.txtCPU4);
				setDefaultPlyrDsply(R.id.txtCPU5);
				

				// Resets the bidding flags and the trick map for the next bidding round and for
				// the coming tricks.
				GameState.hasYouBid = false;
				GameState.bidCounter = 0;
				mGameState.getTricks().clear();

				// Calculation of best bid
				mGameState.setBestBid(mGameState.getLastBid());
				// The most recent bid is taken as the winner. Its type, a suit name or hi or lo,
				// becomes the current suit used both for following suit and by findBestTrick.
				GameState.mCurrentSuit = mGameState.getBestBid().getType();


				// Reordering depending on trump suit
				if (mGameState.getLastBid().getType().equals("hi")) {
					// Hi and lo bids sort with heart as the comparator's second argument. Any
					// other bid passes its suit as the comparator's only argument.
					Collections.sort(mGameState.getPlayerByIndex(GameState.YOU).getCards(), new CardComparator("hi", "heart"));
				} else if (mGameState.getLastBid().getType().equals("lo")) {
					Collections.sort(mGameState.getPlayerByIndex(GameState.YOU).getCards(), new CardComparator("lo", "heart")); 
				} else {
					Collections.sort(mGameState.getPlayerByIndex(GameState.YOU).getCards(), new CardComparator(mGameState.getLastBid().getType())); // We have some kind of trump suit that's not hi/lo
				}

				// Copies the sorted model hand back into the views by index, looking textures up
				// by name, so that view i shows model card i again.
				int index = 0;
				for (Card cd : cards) {
					cd.setRank(mGameState.getPlayerByIndex(GameState.YOU).getCards().get(index).getRank());
					cd.setSuit(mGameState.getPlayerByIndex(GameState.YOU).getCards().get(index).getSuit());
					cd.setTextureId(textures.get(cd.getRank() + cd.getSuit()));
					index++;
				}

				// Show the winning bid and clear the other bids
				new Thread() {

					public void run() {
						((Activity) context).runOnUiThread( new Runnable() {
							public void run() {
								// Runs later on the UI thread and reads the best bid at that
								// point, not when it was posted. Any exception, such as a missing
								// view, is printed rather than thrown on the UI thread.
								try {
									int qty = mGameState.getBestBid().getQuantity();											
									String type = mGameState.getBestBid().getType();
									boolean isAlone = mGameState.getBestBid().isAlone();
									TextView tvUsBid = (TextView) ((Activity) context).findViewById(R.id.txtUsBid);
									TextView tvUsQty = (TextView) ((Activity) context).findViewById(R.id.txtUsQty);
									TextView tvThemBid = (TextView) ((Activity) context).findViewById(R.id.txtThemBid);
									TextView tvThemQty = (TextView) ((Activity) context).findViewById(R.id.txtThemQty);
									TextView tvUS = (TextView) ((Activity) context).findViewById(R.id.txtUSLabel);
									TextView tvTHEM = (TextView) ((Activity) context).findViewById(R.id.txtTHEMLabel);
									
									// A zero resource id means the bid type has no image, so the
									// upper-cased type text is shown instead.
									int resourceId = GameUtils.getBidTypeResource(type);

									// Display the bid on the game screen
									if (mGameState.getBiddingTeam() == GameState.US) {
										if (resourceId != 0) {
											tvUsBid.setBackgroundResource(resourceId);
										} else {
											tvUsBid.setBackgroundResource(0);
											if (type != null) {
												tvUsBid.setText(type.toUpperCase());
											}
										}
										if (isAlone) {
											tvUsQty.setText(R.string.alone);
										} else {
											tvUsQty.setText(String.valueOf(qty));
										}
										tvUsQty.setVisibility(View.VISIBLE);
										tvUsBid.setVisibility(View.VISIBLE);
										tvThemQty.setVisibility(View.INVISIBLE);
										tvThemBid.setVisibility(View.INVISIBLE);

										tvUS.setTypeface(null, Typeface.BOLD);
										tvTHEM.setTypeface(null, Typeface.NORMAL);
									} else {
										if (resourceId != 0) {
											tvThemBid.setBackgroundResource(resourceId);
										} else {
											tvThemBid.setBackgroundResource(0);
											if (type != null) {
												tvThemBid.setText(type.toUpperCase());
											}
										}
										if (isAlone) {
											tvThemQty.setText(R.string.alone);
										} else {
											tvThemQty.setText(String.valueOf(qty));
										}
										tvThemQty.setVisibility(View.VISIBLE);
										tvThemBid.setVisibility(View.VISIBLE);
										tvUsQty.setVisibility(View.INVISIBLE);
										tvUsBid.setVisibility(View.INVISIBLE);

										tvUS.setTypeface(null, Typeface.NORMAL);
										tvTHEM.setTypeface(null, Typeface.BOLD);
									}

									// Every seat's bid labels except the maker's are cleared here;
									// HAND_COMPLETE_STATE clears the maker's labels later. CPU4,
									// CPU5 and you also have separate alone labels, which
									// updateCPUBid fills for lone bids by CPU4 and CPU5.
									if (GameState.maker != GameState.CPU1) {
										((TextView) ((Activity) context).findViewById(R.id.txtCPU1Pass)).setText("");
										TextView tvTemp = (TextView) ((Activity) context).findViewById(R.id.txtCPU1Bid);
										tvTemp.setText("");
										tvTemp.setBackgroundResource(0);
										((TextView) ((Activity) context).findViewById(R.id.txtCPU1Qty)).setText("");
									}

									if (GameState.maker != GameState.CPU2) {
										((TextView) ((Activity) context).findViewById(R.id.txtCPU2Pass)).setText("");
										TextView tvTemp = (TextView) ((Activity) context).findViewById(R.id.txtCPU2Bid);
										tvTemp.setText("");
										tvTemp.setBackgroundResource(0);
										((TextView) ((Activity) context).findViewById(R.id.txtCPU2Qty)).setText("");
									}

									if (GameState.maker != GameState.CPU3) {
										((TextView) ((Activity) context).findViewById(R.id.txtCPU3Pass)).setText("");
										TextView tvTemp = (TextView) ((Activity) context).findViewById(R.id.txtCPU3Bid);
										tvTemp.setText("");
										tvTemp.setBackgroundResource(0);
										((TextView) ((Activity) context).findViewById(R.id.txtCPU3Qty)).setText("");
									}
									if (GameState.maker != GameState.YOU) {
										((TextView) ((Activity) context).findViewById(R.id.txtYOUPass)).setText("");
										TextView tvTemp = (TextView) ((Activity) context).findViewById(R.id.txtYOUBid);
										tvTemp.setText("");
										tvTemp.setBackgroundResource(0);
										TextView tvTemp1 = (TextView) ((Activity) context).findViewById(R.id.txtYOUBidAln);
										tvTemp1.setText("");
										tvTemp1.setBackgroundResource(0);
										((TextView) ((Activity) context).findViewById(R.id.txtYOUQty)).setText("");
										((TextView) ((Activity) context).findViewById(R.id.txtYOUQtyAln)).setText("");
									}
									if (GameState.maker != GameState.CPU4) {
										((TextView) ((Activity) context).findViewById(R.id.txtCPU4Pass)).setText("");
										TextView tvTemp = (TextView) ((Activity) context).findViewById(R.id.txtCPU4Bid);
										tvTemp.setText("");
										tvTemp.setBackgroundResource(0);
										TextView tvTemp1 = (TextView) ((Activity) context).findViewById(R.id.txtCPU4BidAln);
										tvTemp1.setText("");
										tvTemp1.setBackgroundResource(0);
										((TextView) ((Activity) context).findViewById(R.id.txtCPU4Qty)).setText("");
									}
									if (GameState.maker != GameState.CPU5) {
										((TextView) ((Activity) context).findViewById(R.id.txtCPU5Pass)).setText("");
										TextView tvTemp = (TextView) ((Activity) context).findViewById(R.id.txtCPU5Bid);
										tvTemp.setText("");
										tvTemp.setBackgroundResource(0);
										TextView tvTemp1 = (TextView) ((Activity) context).findViewById(R.id.txtCPU5BidAln);
										tvTemp1.setText("");
										tvTemp1.setBackgroundResource(0);
										((TextView) ((Activity) context).findViewById(R.id.txtCPU5Qty)).setText("");
									}

								} catch (Exception ex) { ex.printStackTrace(); }
							}
						});                    
					}
				}.start();


				// PLAYING_HAND_STATE is reached in this same frame, but its blocks still wait
				// WAITTIME because lastTime was just reset above.
				if (mGameState.getLastBid().isAlone()) {
					mGameState.setCurrentState("GOING_ALONE_START_STATE");
				} else {
					mGameState.setCurrentState("PLAYING_HAND_STATE");
				}
			}
		}

		// GOING_ALONE_START_STATE
		if (mGameState.getCurrentState().equals("GOING_ALONE_START_STATE")) {
			// A lone bidder's partners are the other two seats on its team. CPU1, CPU3 and CPU4
			// form one team, and CPU2, YOU and CPU5 the other, matching the scoring below.
			if (currentTime - lastTime >= WAITTIME) {

				// You are a partner of a lone CPU2 or CPU5, so you must pick a card to give. The
				// panel opens with accept disabled until touchEvent marks a card, and acceptClick
				// then moves the game to GOING_ALONE_FINISH_STATE.
				if (mGameState.getLastBid().getPlayer() == GameState.CPU2 || mGameState.getLastBid().getPlayer() == GameState.CPU5) {
					lastTime = System.currentTimeMillis();

					cdHolder1.setIsVisible(true);

					// Player choose a card
					new Thread() {
						public void run() {
							((Activity) context).runOnUiThread(new Runnable() {
								public void run() {
									RelativeLayout rl = (RelativeLayout) ((Activity) context).findViewById(R.id.allayout);
									rl.setVisibility(View.VISIBLE);
									rl.bringToFront();
									rl.findViewById(R.id.acceptbutton).setBackgroundResource(R.drawable.disacceptbutton);
									rl.findViewById(R.id.acceptbutton).setEnabled(false);
									TextView tempTV = ((TextView) ((Activity) context).findViewById(R.id.txtalone));

									Resources tempRes = context.getResources();
									String tempText = "";

									if (mGameState.getLastBid().getPlayer() == GameState.CPU2) {
										tempText = String.format(tempRes.getString(R.string.providing_card), String.valueOf(mGameState.getLastBid().getPlayer() + 1));
									} else if (mGameState.getLastBid().getPlayer() == GameState.CPU5) {
										tempText = String.format(tempRes.getString(R.string.providing_card), String.valueOf(mGameState.getLastBid().getPlayer()));
									}

									tempTV.setText(tempText);
								}
							});
						}
					}.start();

					mGameState.setCurrentState("GOING_ALONE_WAIT_STATE");
				} 

				else if (mGameState.getLastBid().getPlayer() == GameState.YOU) {
					// Go the rules for YOU and choose two cards

					CardIdentifier tempCard = mGameState.getBestCard(mGameState.getPlayerByIndex(GameState.CPU2).getCards());
					// You bid alone, so each partner's best card becomes an offered view. Its
					// texture id comes from the model card, which onSurfaceCreated and the card
					// setup keep current.
					aloneCards.clear();
					aloneCards.add(new Card(this.context, cardDimensions, 0));
					aloneCards.get(0).setRank(tempCard.getRank());
					aloneCards.get(0).setSuit(tempCard.getSuit());
					aloneCards.get(0).setTextureId(tempCard.getTextureId());
					aloneCards.get(0).initialize();
					tempCard = mGameState.getBestCard(mGameState.getPlayerByIndex(GameState.CPU5).getCards());
					aloneCards.add(new Card(this.context, cardDimensions, 0));
					aloneCards.get(1).setRank(tempCard.getRank());
					aloneCards.get(1).setSuit(tempCard.getSuit());
					aloneCards.get(1).setTextureId(tempCard.getTextureId());
					aloneCards.get(1).initialize();


					new Thread() {
						public void run() {
							((Activity) context).runOnUiThread(new Runnable() {
								public void run() {
									RelativeLayout rl = (RelativeLayout) ((Activity) context).findViewById(R.id.allayout);
									rl.setVisibility(View.VISIBLE);
									rl.bringToFront();
									((TextView) ((Activity) context).findViewById(R.id.txtalone)).setText(R.string.accepting_cards);
								}
							});
						}
					}.start();

					// touchEvent handles the card swaps while the game is in
					// GOING_ALONE_WAIT_STATE, and acceptClick ends that state.
					mGameState.setCurrentState("GOING_ALONE_WAIT_STATE");



				} else if (mGameState.getLastBid().getPlayer() == GameState.CPU1 || mGameState.getLastBid().getPlayer() == GameState.CPU3 || mGameState.getLastBid().getPlayer() == GameState.CPU4) {
					// CPU partners give their cards in GOING_ALONE_FINISH_STATE

					mGameState.setCurrentState("GOING_ALONE_FINISH_STATE");

				}
			}
		}

		// GOING_ALONE_FINISH_STATE
		if (mGameState.getCurrentState().equals("GOING_ALONE_FINISH_STATE")) {
			// Update your hand of cards

			if (mGameState.getLastBid().getType().equals("hi")) {
				// Re-sorts your model hand for the bid, as BIDDING_COMPLETE_STATE does. After
				// acceptClick, this also moves any card taken from a partner into its sorted
				// position before the views are refreshed.
				Collections.sort(mGameState.getPlayerByIndex(GameState.YOU).getCards(), new CardComparator("hi", "heart"));
			} else if (mGameState.getLastBid().getType().equals("lo")) {
				Collections.sort(mGameState.getPlayerByIndex(GameState.YOU).getCards(), new CardComparator("lo", "heart")); 
			} else {
				Collections.sort(mGameState.getPlayerByIndex(GameState.YOU).getCards(), new CardComparator(mGameState.getLastBid().getType())); // We have some kind of trump suit that's not hi/lo
			}

			int index = 0;
			// The copy iterates over the views, so the model hand must hold at least as many cards
			// as there are views.
			for (Card cd : cards) {
				cd.setRank(mGameState.getPlayerByIndex(GameState.YOU).getCards().get(index).getRank());
				cd.setSuit(mGameState.getPlayerByIndex(GameState.YOU).getCards().get(index).getSuit());
				cd.setTextureId(textures.get(cd.getRank() + cd.getSuit()));
				index++;
			}


			// The holders are hidden now that the exchange is done. The wait state is the only one
			// that draws them, and it makes them visible again each time.
			cdHolder1.setIsVisible(false);
			cdHolder2.setIsVisible(false);

			//Give cards here
			if (mGameState.getLastBid().getPlayer() == GameState.CPU1) {
				// A lone CPU1 takes the best cards of CPU3 and CPU4. A lone CPU3 or CPU4 likewise
				// takes from the other two seats of its team.
				setPlayerGoingAlone(cpu1Cards, GameState.CPU1, GameState.CPU3, GameState.CPU4);

			} else if (mGameState.getLastBid().getPlayer() == GameState.CPU3) {
				setPlayerGoingAlone(cpu3Cards, GameState.CPU3, GameState.CPU1, GameState.CPU4);

			} else if (mGameState.getLastBid().getPlayer() == GameState.CPU4) {
				setPlayerGoingAlone(cpu4Cards, GameState.CPU4, GameState.CPU3, GameState.CPU1);

			} else if (mGameState.getLastBid().getPlayer() == GameState.CPU2) {
				// A lone CPU2 takes CPU5's best card plus the card you marked in touchEvent. Your
				// marked view is then hidden, and CPU2's views are refreshed from its model hand
				// by index, taking texture ids from the model cards.
				int i = 0;

				mGameState.givePlayerCard(mGameState.getPlayerByIndex(GameState.CPU2).getCards(),
						mGameState.getBestCard(mGameState.getPlayerByIndex(GameState.CPU5).getCards()), GameState.CPU5);
				for (Card c : cards) {
					if (c.getIsAloneSelected()) {
						mGameState.givePlayerCard(mGameState.getPlayerByIndex(GameState.CPU2).getCards(), c.getCardIdentifier(), GameState.YOU);
						c.setIsVisible(false);
						break;
					}
				}

				for (Card c : cpu2Cards) {
					c.setRank(mGameState.getPlayerByIndex(GameState.CPU2).getCards().get(i).getRank());
					c.setSuit(mGameState.getPlayerByIndex(GameState.CPU2).getCards().get(i).getSuit());
					c.setTextureId(mGameState.getPlayerByIndex(GameState.CPU2).getCards().get(i).getTextureId());
					i++;
				}
			} else if (mGameState.getLastBid().getPlayer() == GameState.CPU5) {
				int i = 0;

				mGameState.givePlayerCard(mGameState.getPlayerByIndex(GameState.CPU5).getCards(),
						mGameState.getBestCard(mGameState.getPlayerByIndex(GameState.CPU2).getCards()), GameState.CPU2);
				for (Card c : cards) {
					if (c.getIsAloneSelected()) {
						mGameState.givePlayerCard(mGameState.getPlayerByIndex(GameState.CPU5).getCards(), c.getCardIdentifier(), GameState.YOU);
						c.setIsVisible(false);
						break;
					}
				}

				for (Card c : cpu5Cards) {
					c.setRank(mGameState.getPlayerByIndex(GameState.CPU5).getCards().get(i).getRank());
					c.setSuit(mGameState.getPlayerByIndex(GameState.CPU5).getCards().get(i).getSuit());
					c.setTextureId(mGameState.getPlayerByIndex(GameState.CPU5).getCards().get(i).getTextureId());
					i++;
				}
			}

			mGameState.setCurrentState("PLAYING_HAND_STATE");
		}


		// PLAYING_HAND_STATE
		if (mGameState.getCurrentState().equals("PLAYING_HAND_STATE")) {

			// CPU1
			if ((mGameState.getCurrentPlayer() == GameState.CPU1) && (cpu1CI == null)) {

				// Each CPU block follows the same pattern. It fires when that seat is current, has
				// not yet played this trick, and WAITTIME has passed. The hand AI picks a card
				// from the model hand given the leader, and the first unplayed view with the same
				// suit and rank is moved to the seat's spot and recorded for the trick.
				if (currentTime - lastTime >= WAITTIME) {

					lastTime = System.currentTimeMillis();


					setDefaultPlyrDsply(R.id.txtCPU1);
					setDefaultPlyrDsply(R.id.txtCPU2);
					setDefaultPlyrDsply(R.id.txtCPU3);
					setDefaultPlyrDsply(R.id.txtYOU);
					setDefaultPlyrDsply(R.id.txtCPU4);
					setDefaultPlyrDsply(R.id.txtCPU5);
					
					setCurrentPlyrDsply(R.id.txtCPU1);

					cpu1CI = mGameState.getHandAI().getCard(mGameState.getPlayerByIndex(GameState.CPU1).getCards(), GameState.lead, GameState.CPU1);

					if (cpu1CI != null) {
						mSoundPlayer.play(SoundPlayer.SHUFFLE);

						for (int i = 0; i < cpu1Cards.size(); i++) {
							if ((cpu1Cards.get(i).getSuit().equals(cpu1CI.getSuit())) && (cpu1Cards.get(i).getRank().equals(cpu1CI.getRank())) && (!cpu1Cards.get(i).getHasBeenPlayed())) {
								cpu1SelectedCardIndex = i;
								cpu1Cards.get(i).translateCard(-0.12f, 0.5f, 0.0f);
								playingCards.add(cpu1Cards.get(i));
								mGameState.getTricks().put(GameState.CPU1, cpu1CI);
								break;
							}
						}
					}

					// Marks as played the model card at the index GameState keeps for this seat.
					// The view was matched by suit and rank instead, so that index and the chosen
					// card must name the same card.
					mGameState.getPlayerByIndex(GameState.CPU1).getCards().get(mGameState.cpu1CurrentCardIndex).setHasBeenPlayed(true);


					// The next seat skips a lone bidder's partners. When your team bids alone,
					// CPU2 is skipped unless CPU2 is the bidder, because CPU2 is a partner of a
					// lone YOU or CPU5.
					if (mGameState.getLastBid().isAlone() && mGameState.getBiddingTeam() == GameState.US) {
						if (mGameState.getLastBid().getPlayer() == GameState.CPU2) {
							mGameState.setCurrentPlayer(GameState.CPU2);
						} else {
							mGameState.setCurrentPlayer(GameState.CPU3);
						}
					} else {
						mGameState.setCurrentPlayer(GameState.CPU2);
					}

					// Counts plays in the current trick. The end-of-trick check below compares
					// this count with six, or with four when someone is alone.
					GameState.mLeadCount++;
				}
			}	

			// CPU2
			if (mGameState.getCurrentPlayer() == GameState.CPU2 && (cpu2CI == null)) {
				if (currentTime - lastTime >= WAITTIME) {
					lastTime = System.currentTimeMillis();

					setDefaultPlyrDsply(R.id.txtCPU1);
					setDefaultPlyrDsply(R.id.txtCPU2);
					setDefaultPlyrDsply(R.id.txtCPU3);
					setDefaultPlyrDsply(R.id.txtYOU);
					setDefaultPlyrDsply(R.id.txtCPU4);
					setDefaultPlyrDsply(R.id.txtCPU5);

					setCurrentPlyrDsply(R.id.txtCPU2);


					cpu2CI = mGameState.getHandAI().getCard(mGameState.getPlayerByIndex(GameState.CPU2).getCards(), GameState.lead, GameState.CPU2);

					if (cpu2CI != null) {
						mSoundPlayer.play(SoundPlayer.SHUFFLE);

						for (int i = 0; i < cpu2Cards.size(); i++) {
							if ((cpu2Cards.get(i).getSuit().equals(cpu2CI.getSuit())) && (cpu2Cards.get(i).getRank().equals(cpu2CI.getRank())) && (!cpu2Cards.get(i).getHasBeenPlayed())) {
								cpu2SelectedCardIndex = i;
								cpu2Cards.get(i).translateCard(0.05f, 0.31f, 0.1f);
								playingCards.add(cpu2Cards.get(i));
								mGameState.getTricks().put(GameState.CPU2, cpu2CI);
								break;
							}
						}
					}

					mGameState.getPlayerByIndex(GameState.CPU2).getCards().get(mGameState.cpu2CurrentCardIndex).setHasBeenPlayed(true);


					// CPU3 is skipped when a lone CPU1 or CPU4 is bidding for the other team;
					// otherwise CPU3 plays next.
					if (mGameState.getLastBid().isAlone() && mGameState.getBiddingTeam() == GameState.THEM) {
						if (mGameState.getLastBid().getPlayer() == GameState.CPU3) {
							mGameState.setCurrentPlayer(GameState.CPU3);
						} else {
							mGameState.setCurrentPlayer(GameState.YOU);
						}
					} else {
						mGameState.setCurrentPlayer(GameState.CPU3);
					}

					GameState.mLeadCount++;
				}
			}

			// CPU3
			if (mGameState.getCurrentPlayer() == GameState.CPU3 && (cpu3CI == null)) {
				if (currentTime - lastTime >= WAITTIME) {

					lastTime = System.currentTimeMillis();


					setDefaultPlyrDsply(R.id.txtCPU1);
					setDefaultPlyrDsply(R.id.txtCPU2);
					setDefaultPlyrDsply(R.id.txtCPU3);
					setDefaultPlyrDsply(R.id.txtYOU);
					setDefaultPlyrDsply(R.id.txtCPU4);
					setDefaultPlyrDsply(R.id.txtCPU5);

					setCurrentPlyrDsply(R.id.txtCPU3);


					cpu3CI = mGameState.getHandAI().getCard(mGameState.getPlayerByIndex(GameState.CPU3).getCards(), GameState.lead, GameState.CPU3);

					if (cpu3CI != null) {
						mSoundPlayer.play(SoundPlayer.SHUFFLE);

						for (int i = 0; i < cpu3Cards.size(); i++) {
							if ((cpu3Cards.get(i).getSuit().equals(cpu3CI.getSuit())) && (cpu3Cards.get(i).getRank().equals(cpu3CI.getRank())) && (!cpu3Cards.get(i).getHasBeenPlayed())) {
								cpu3SelectedCardIndex = i;
								cpu3Cards.get(i).translateCard(0.05f, -0.01f, 0.2f);
								playingCards.add(cpu3Cards.get(i));
								mGameState.getTricks().put(GameState.CPU3, cpu3CI);
								break;
							}
						}
					}

					mGameState.getPlayerByIndex(GameState.CPU3).getCards().get(mGameState.cpu3CurrentCardIndex).setHasBeenPlayed(true);


					// When your team bids alone, you play next only if you are the bidder. For a
					// lone CPU2 or CPU5 you are skipped, and CPU4 plays next.
					if (mGameState.getLastBid().isAlone() && mGameState.getBiddingTeam() == GameState.US) {
						if (mGameState.getLastBid().getPlayer() == GameState.YOU) {
							mGameState.setCurrentPlayer(GameState.YOU);
						} else {
							mGameState.setCurrentPlayer(GameState.CPU4);
						}
					} else {
						mGameState.setCurrentPlayer(GameState.YOU);
					}
					lastTime = System.currentTimeMillis();

					GameState.mLeadCount++;
				}
			}

			// CPU4
			if (mGameState.getCurrentPlayer() == GameState.CPU4 && (cpu4CI == null)) {
				if (currentTime - lastTime >= WAITTIME) {
					lastTime = System.currentTimeMillis();

					setDefaultPlyrDsply(R.id.txtCPU1);
					setDefaultPlyrDsply(R.id.txtCPU2);
					setDefaultPlyrDsply(R.id.txtCPU3);
					setDefaultPlyrDsply(R.id.txtYOU);
					setDefaultPlyrDsply(R.id.txtCPU4);
					setDefaultPlyrDsply(R.id.txtCPU5);

					setCurrentPlyrDsply(R.id.txtCPU4);



					cpu4CI = mGameState.getHandAI().getCard(mGameState.getPlayerByIndex(GameState.CPU4).getCards(), GameState.lead, GameState.CPU4);

					if (cpu4CI != null) {
						mSoundPlayer.play(SoundPlayer.SHUFFLE);

						for (int i = 0; i < cpu4Cards.size(); i++) {
							if ((cpu4Cards.get(i).getSuit().equals(cpu4CI.getSuit())) && (cpu4Cards.get(i).getRank().equals(cpu4CI.getRank())) && (!cpu4Cards.get(i).getHasBeenPlayed())) {
								cpu4SelectedCardIndex = i;
								cpu4Cards.get(i).translateCard(-0.29f, -0.01f, 0.3f);
								playingCards.add(cpu4Cards.get(i));


								mGameState.getTricks().put(GameState.CPU4, cpu4CI);
								break;
							}
						}
					}

					mGameState.getPlayerByIndex(GameState.CPU4).getCards().get(mGameState.cpu4CurrentCardIndex).setHasBeenPlayed(true);

					// CPU5 plays next only if it is the lone bidder on your team. For a lone CPU2
					// or YOU it is skipped, and CPU1 plays next.
					if (mGameState.getLastBid().isAlone() && mGameState.getBiddingTeam() == GameState.US) {
						if (mGameState.getLastBid().getPlayer() == GameState.CPU5) {
							mGameState.setCurrentPlayer(GameState.CPU5);
						} else {
							mGameState.setCurrentPlayer(GameState.CPU1);
						}
					} else {
						mGameState.setCurrentPlayer(GameState.CPU5);
					}

					GameState.mLeadCount++;
				}
			}

			// CPU5
			if (mGameState.getCurrentPlayer() == GameState.CPU5 && (cpu5CI == null)) {
				if (currentTime - lastTime >= WAITTIME) {
					lastTime = System.currentTimeMillis();

					setDefaultPlyrDsply(R.id.txtCPU1);
					setDefaultPlyrDsply(R.id.txtCPU2);
					setDefaultPlyrDsply(R.id.txtCPU3);
					setDefaultPlyrDsply(R.id.txtYOU);
					setDefaultPlyrDsply(R.id.txtCPU4);
					setDefaultPlyrDsply(R.id.txtCPU5);

					setCurrentPlyrDsply(R.id.txtCPU5);

					cpu5CI = mGameState.getHandAI().getCard(mGameState.getPlayerByIndex(GameState.CPU5).getCards(), GameState.lead, GameState.CPU5);

					if (cpu5CI != null) {
						mSoundPlayer.play(SoundPlayer.SHUFFLE);

						for (int i = 0; i < cpu5Cards.size(); i++) {
							if ((cpu5Cards.get(i).getSuit().equals(cpu5CI.getSuit())) && (cpu5Cards.get(i).getRank().equals(cpu5CI.getRank())) && (!cpu5Cards.get(i).getHasBeenPlayed())) {
								cpu5SelectedCardIndex = i;
								cpu5Cards.get(i).translateCard(-0.29f, 0.31f, 0.4f);
								playingCards.add(cpu5Cards.get(i));
								mGameState.getTricks().put(GameState.CPU5, cpu5CI);
								break;
							}
						}
					}

					mGameState.getPlayerByIndex(GameState.CPU5).getCards().get(mGameState.cpu5CurrentCardIndex).setHasBeenPlayed(true);

					// CPU1 plays next only if it is the lone bidder of its team. For a lone CPU3
					// or CPU4 it is skipped, and CPU2 plays next.
					if (mGameState.getLastBid().isAlone() && mGameState.getBiddingTeam() == GameState.THEM) {
						if (mGameState.getLastBid().getPlayer() == GameState.CPU1) {
							mGameState.setCurrentPlayer(GameState.CPU1);
						} else {
							mGameState.setCurrentPlayer(GameState.CPU2);
						}
					} else {
						mGameState.setCurrentPlayer(GameState.CPU1);
					}

					GameState.mLeadCount++;
				}
			}

			// YOU
			if ((mGameState.getCurrentPlayer() == GameState.YOU) && (youCI == null)) {
				if (currentTime - lastTime >= WAITTIME) {
					// Your turn switches to on-demand and then back to continuous within the same
					// pass, so frames keep running while the game waits for touchEvent to play
					// your card.
					mSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
					lastTime = System.currentTimeMillis();
					boolean hasCurrentSuit = false;

					// This setup runs once per trick. It highlights your label, and when you are
					// following and hold any unplayed card that hasCard accepts for the current
					// suit and bid type, it disables every other unplayed card. touchEvent
					// re-enables them once you play.
					if (!isPlayerSelected) {
						isPlayerSelected = true;

						setDefaultPlyrDsply(R.id.txtCPU1);
						setDefaultPlyrDsply(R.id.txtCPU2);
						setDefaultPlyrDsply(R.id.txtCPU3);
						setDefaultPlyrDsply(R.id.txtYOU);
						setDefaultPlyrDsply(R.id.txtCPU4);
						setDefaultPlyrDsply(R.id.txtCPU5);

						setCurrentPlyrDsply(R.id.txtYOU);

						if (GameState.lead != GameState.YOU) {
							for (Card cd : cards) {
								if (!cd.getHasBeenPlayed()) {
									if (mGameState.getCardComparator().hasCard(GameState.mCurrentSuit, mGameState.getLastBid().getType(),
											new CardIdentifier (cd.getRank(), cd.getSuit()))) {
										hasCurrentSuit = true;
									}
								}
							}
							
							if (hasCurrentSuit) {
								for (Card cd : cards) {
									if (!cd.getHasBeenPlayed()) {
										if (!mGameState.getCardComparator().hasCard(GameState.mCurrentSuit, mGameState.getLastBid().getType(),
												new CardIdentifier (cd.getRank(), cd.getSuit()))) {
											cd.setIsDisabled(true);
										}
									}
								}
							}
						}
					}

					mSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);

				}
			}

			// Play MUST follow suit - logic to do that - you can only play off that suit. 



			if ((GameState.lead == mGameState.getCurrentPlayer()) && (GameState.mLeadCount == 6)) {
				// A trick ends when play has come back round to the leader after six plays. Six
				// plays in seat order always return the turn to whoever led.
				if (!mGameState.getCurrentState().equals("ROUND_COMPLETE_STATE")) {
					mGameState.setCurrentState("ROUND_COMPLETE_STATE");
					lastTime = System.currentTimeMillis();
				}
			} else if ((mGameState.getLastBid().isAlone()) && (GameState.lead == mGameState.getCurrentPlayer()) && (GameState.mLeadCount == 4)) {
				// With a lone bid only four seats play, so the trick ends after four plays. For a
				// trick you lead while alone... for example, with you alone and CPU1 leading, the
				// plays go CPU1, CPU3, YOU, CPU4, and CPU1 is current again.
				mGameState.setCurrentState("ROUND_COMPLETE_STATE");
				lastTime = System.currentTimeMillis();
			}
		}


		// ROUND_COMPLETE_STATE
		if (mGameState.getCurrentState().equals("ROUND_COMPLETE_STATE")) {
			// Waits 1100 ms so the full trick stays visible before it is scored and cleared.
			if (currentTime - lastTime >= (WAITTIME + 500)) {
				lastTime = System.currentTimeMillis();
				isPlayerSelected = false;

				setDefaultPlyrDsply(R.id.txtCPU1);
				setDefaultPlyrDsply(R.id.txtCPU2);
				setDefaultPlyrDsply(R.id.txtCPU3);
				setDefaultPlyrDsply(R.id.txtYOU);
				setDefaultPlyrDsply(R.id.txtCPU4);
				setDefaultPlyrDsply(R.id.txtCPU5);

				GameState.mLeadCount = 0;

				// The round count is the number of tricks played so far in this hand; reaching
				// eight ends the hand below.
				mGameState.setRoundCount(mGameState.getRoundCount() + 1);

				ArrayList<CardIdentifier> trickCards = new ArrayList<CardIdentifier>();

				// Put correct cards depending on whether or not someone is going alone. 		
				if (mGameState.getLastBid().isAlone()) {
					// When someone is alone, only the four seats that played are listed. The lone
					// bidder's two partners are left out, because their entries are still null.
					if (mGameState.getLastBid().getPlayer() == GameState.CPU1) { // Cpu1 is going alone
						trickCards.add(cpu1CI);
						trickCards.add(cpu2CI);
						trickCards.add(cpu5CI);
						trickCards.add(youCI);
					} else if (mGameState.getLastBid().getPlayer() == GameState.CPU2) { // Cpu2 is going alone
						trickCards.add(cpu1CI);
						trickCards.add(cpu2CI);
						trickCards.add(cpu3CI);
						trickCards.add(cpu4CI);
					} else if (mGameState.getLastBid().getPlayer() == GameState.CPU3) { // Cpu3 is going alone
						trickCards.add(cpu5CI);
						trickCards.add(cpu2CI);
						trickCards.add(cpu3CI);
						trickCards.add(youCI);
					} else if (mGameState.getLastBid().getPlayer() == GameState.CPU4) { // Cpu4 is going alone
						trickCards.add(cpu5CI);
						trickCards.add(cpu2CI);
						trickCards.add(youCI);
						trickCards.add(cpu4CI);
					} else if (mGameState.getLastBid().getPlayer() == GameState.CPU5) { // Cpu5 is going alone
						trickCards.add(cpu1CI);
						trickCards.add(cpu5CI);
						trickCards.add(cpu3CI);
						trickCards.add(cpu4CI);
					} else if (mGameState.getLastBid().getPlayer() == GameState.YOU) { // You are going alone
						trickCards.add(cpu1CI);
						trickCards.add(youCI);
						trickCards.add(cpu3CI);
						trickCards.add(cpu4CI);
					}
				} else { // No one is going alone, put everything in your trickCards arraylist
					trickCards.add(cpu1CI);
					trickCards.add(cpu2CI);
					trickCards.add(cpu3CI);
					trickCards.add(cpu4CI);
					trickCards.add(cpu5CI);
					trickCards.add(youCI);

				}

				if (trickCards == null || GameState.mCurrentSuit == null) {
					return;
				}
				// findBestTrick picks the winning card from these cards and the current suit. The
				// walk below then finds which seat played that card.
				winningCard = mGameState.findBestTrick(trickCards, GameState.mCurrentSuit);

				// Walk the seats from the lead, skipping the partners of a lone player, until the winning card is found
				int index = GameState.lead;
				// The loop runs at most once per listed card. Each seat it visits must have an
				// entry in the trick map, and cards are matched with CardIdentifier.equals. For
				// example, with no one alone, CPU4 leading and CPU2 winning, the walk visits CPU4,
				// CPU5, CPU1 and then CPU2.
				for (int i = 0; i < trickCards.size(); i++) {
					if (!mGameState.getTricks().get(index).equals(winningCard)) {
						if (!mGameState.getLastBid().isAlone()) {
							// These steps rely on the seat constants running CPU1, CPU2, CPU3,
							// YOU, CPU4, CPU5 as consecutive values, so that ++ reaches the next
							// seat and only CPU5 has to wrap back to CPU1.
							if (index == GameState.CPU5) {
								index = GameState.CPU1;
							}
							else {
								index++;
							}
						}
						else if (mGameState.getLastBid().getPlayer() == GameState.CPU1) {
							// A lone CPU1's partners, CPU3 and CPU4, sat out, so from CPU2 the
							// walk jumps to YOU, then CPU5, then back to CPU1.
							if (index == GameState.CPU2) {
								index = GameState.YOU;
							}
							else if (index == GameState.YOU) {
								index = GameState.CPU5;
							}
							else if (index == GameState.CPU5) {
								index = GameState.CPU1;
							}
							else {
								index++;
							}
						}
						else if (mGameState.getLastBid().getPlayer() == GameState.CPU2) {
							if (index == GameState.CPU3) {
								index = GameState.CPU4;
							}
							else if (index == GameState.CPU4) {
								index = GameState.CPU1;
							}
							else {
								index++;
							}
						}
						else if (mGameState.getLastBid().getPlayer() == GameState.CPU3) {
							if (index == GameState.YOU) {
								index = GameState.CPU5;
							}
							else if (index == GameState.CPU5) {
								index = GameState.CPU2;
							}
							else {
								index++;
							}
						}
						else if (mGameState.getLastBid().getPlayer() == GameState.CPU4) {
							if (index == GameState.CPU5) {
								index = GameState.CPU2;
							}
							else if (index == GameState.CPU2) {
								index = GameState.YOU;
							}
							else {
								index++;
							}
						}
						else if (mGameState.getLastBid().getPlayer() == GameState.CPU5) {
							if (index == GameState.CPU1) {
								index = GameState.CPU3;
							}
							else if (index == GameState.CPU3) {
								index = GameState.CPU4;
							}
							else if (index == GameState.CPU5) {
								index = GameState.CPU1;
							}
							else {
								index++;
							}
						}
						else if (mGameState.getLastBid().getPlayer() == GameState.YOU) {
							if (index == GameState.CPU1) {
								index = GameState.CPU3;
							}
							else if (index == GameState.CPU4) {
								index = GameState.CPU1;
							}
							else {
								index++;
							}
						}
					} else {
						// Now we know who won the round 
						if (index == GameState.CPU1 || index == GameState.CPU3 || index == GameState.CPU4) // cpu1, cpu3 and cpu4 are on the same team
						{
							// The trick goes to the winner's team, and the winner becomes the
							// leader and the current player for the next trick.
							mGameState.themTricks++;
						} else {
							mGameState.usTricks++;
						}

						mGameState.setCurrentPlayer(index);
						GameState.lead = index;
						break;
					}
				}


				// Clear the played cards from the table

				cpu1Cards.get(cpu1SelectedCardIndex).setIsVisible(false);
				cpu1Cards.get(cpu1SelectedCardIndex).setHasBeenPlayed(true);
				cpu2Cards.get(cpu2SelectedCardIndex).setIsVisible(false);
				cpu2Cards.get(cpu2SelectedCardIndex).setHasBeenPlayed(true);
				cpu3Cards.get(cpu3SelectedCardIndex).setIsVisible(false);
				cpu3Cards.get(cpu3SelectedCardIndex).setHasBeenPlayed(true);
				
				// Your view is hidden unless you sat out as a partner of a lone CPU2 or CPU5,
				// since in that hand you played no card.
				if (!mGameState.getLastBid().isAlone() || (mGameState.getLastBid().getPlayer() != GameState.CPU2 && mGameState.getLastBid().getPlayer() != GameState.CPU5)) {
					cards.get(mGameState.youCurrentCardIndex).setIsVisible(false);
					cards.get(mGameState.youCurrentCardIndex).setHasBeenPlayed(true);
				}
				cpu4Cards.get(cpu4SelectedCardIndex).setIsVisible(false);
				cpu4Cards.get(cpu4SelectedCardIndex).setHasBeenPlayed(true);
				cpu5Cards.get(cpu5SelectedCardIndex).setIsVisible(false);
				cpu5Cards.get(cpu5SelectedCardIndex).setHasBeenPlayed(true);

				// Clearing the play list, the trick map and the per-seat cards lets every seat
				// play again in the next trick.
				playingCards.clear();
				mGameState.getTricks().clear();

				cpu1CI = null; cpu2CI = null; cpu3CI = null; youCI = null; cpu4CI = null; cpu5CI = null;

				new Thread() {

					public void run() {
						((Activity) context).runOnUiThread( new Runnable() {
							public void run() {
								TextView tv = ((TextView) ((Activity) context).findViewById(R.id.txtthemtrick));
								tv.setText(String.valueOf(mGameState.themTricks));	
								TextView tv1 = ((TextView) ((Activity) context).findViewById(R.id.txtustrick));
								tv1.setText(String.valueOf(mGameState.usTricks));	
							}
						});                    
					}
				}.start();

				// Eight tricks make a hand, matching the eight cards dealt to each seat.
				if (mGameState.getRoundCount() == 8) {
					// Done with the round
					mGameState.setCurrentState("HAND_COMPLETE_STATE");
					lastTime = System.currentTimeMillis();
				}
				else {
					lastTime = System.currentTimeMillis();
					mGameState.setCurrentState("PLAYING_HAND_STATE");
				}
			}
		}

		if (mGameState.getCurrentState().equals("HAND_COMPLETE_STATE")) {
			if (currentTime - lastTime >= WAITTIME) {
				// Score the hand

				if (mGameState.getLastBid().getPlayer() == GameState.CPU1 || mGameState.getLastBid().getPlayer() == GameState.CPU3 || mGameState.getLastBid().getPlayer() == GameState.CPU4) {
					// The bidding team adds its tricks if it took at least the bid quantity, and
					// loses the quantity if it did not; a lone bid wins or loses 16 instead. The
					// other team always adds the tricks it took. For example, if CPU3 bid 5 and
					// CPU3's team won 6 tricks, that team gains 6 and your team adds its 2. Had
					// they won only 4, they would lose 5.
					if (mGameState.themTricks >= mGameState.getLastBid().getQuantity()) {
						if (mGameState.getLastBid().isAlone()) {
							mGameState.themScore += 16;
						}
						else {
							mGameState.themScore += mGameState.themTricks;
						}
					}
					else {
						if (mGameState.getLastBid().isAlone()) {
							mGameState.themScore -= 16;
						}
						else {
							mGameState.themScore -= mGameState.getLastBid().getQuantity();
						}
					}
				}
				else {
					mGameState.themScore += mGameState.themTricks;
				}

				if (mGameState.getLastBid().getPlayer() == GameState.CPU2 || mGameState.getLastBid().getPlayer() == GameState.YOU || mGameState.getLastBid().getPlayer() == GameState.CPU5) {
					if (mGameState.usTricks >= mGameState.getLastBid().getQuantity()) {
						if (mGameState.getLastBid().isAlone()) {
							mGameState.usScore += 16;
						}
						else {
							mGameState.usScore += mGameState.usTricks;
						}
					}
					else {
						if (mGameState.getLastBid().isAlone()) {
							mGameState.usScore -= 16;
						}
						else {
							mGameState.usScore -= mGameState.getLastBid().getQuantity();
						}
					}
				}
				else {
					mGameState.usScore += mGameState.usTricks;
				}

				// This post clears the maker's bid labels, which BIDDING_COMPLETE_STATE left
				// showing. It also resets the trick counters and the team bid display for the next
				// hand.
				new Thread() {

					public void run() {
						((Activity) context).runOnUiThread( new Runnable() {
							public void run() {
								TextView tvTemp = ((TextView) ((Activity) context).findViewById(R.id.txtthemscore));
								tvTemp.setText(String.valueOf(mGameState.themScore));

								TextView tvTemp1 = ((TextView) ((Activity) context).findViewById(R.id.txtusscore));
								tvTemp1.setText(String.valueOf(mGameState.usScore));		

								((TextView) ((Activity) context).findViewById(R.id.txtustrick)).setText("0");		
								((TextView) ((Activity) context).findViewById(R.id.txtthemtrick)).setText("0");		

								((TextView) ((Activity) context).findViewById(R.id.txtUsQty)).setText("");
								((TextView) ((Activity) context).findViewById(R.id.txtUsBid)).setText("");
								TextView tvTemp2 = (TextView) ((Activity) context).findViewById(R.id.txtUsBid);
								tvTemp2.setBackgroundResource(0);
								((TextView) ((Activity) context).findViewById(R.id.txtThemQty)).setText("");
								((TextView) ((Activity) context).findViewById(R.id.txtThemBid)).setText("");
								TextView tvTemp3 = (TextView) ((Activity) context).findViewById(R.id.txtThemBid);
								tvTemp3.setBackgroundResource(0);

								TextView tvTemp4 = (TextView) ((Activity) context).findViewById(R.id.txtUSLabel);
								tvTemp4.setTypeface(null, Typeface.NORMAL);
								TextView tvTemp5 = (TextView) ((Activity) context).findViewById(R.id.txtTHEMLabel);
								tvTemp5.setTypeface(null, Typeface.NORMAL);


								if (GameState.maker == GameState.CPU1) {
									((TextView) ((Activity) context).findViewById(R.id.txtCPU1Pass)).setText("");
									TextView tvTemp6 = (TextView) ((Activity) context).findViewById(R.id.txtCPU1Bid);
									tvTemp6.setText("");
									tvTemp6.setBackgroundResource(0);
									((TextView) ((Activity) context).findViewById(R.id.txtCPU1Qty)).setText("");
								}

								if (GameState.maker == GameState.CPU2) {

									((TextView) ((Activity) context).findViewById(R.id.txtCPU2Pass)).setText("");
									TextView tvTemp6 = (TextView) ((Activity) context).findViewById(R.id.txtCPU2Bid);
									tvTemp6.setText("");
									tvTemp6.setBackgroundResource(0);
									((TextView) ((Activity) context).findViewById(R.id.txtCPU2Qty)).setText("");
								}

								if (GameState.maker == GameState.CPU3) {

									((TextView) ((Activity) context).findViewById(R.id.txtCPU3Pass)).setText("");
									TextView tvTemp6 = (TextView) ((Activity) context).findViewById(R.id.txtCPU3Bid);
									tvTemp6.setText("");
									tvTemp6.setBackgroundResource(0);
									((TextView) ((Activity) context).findViewById(R.id.txtCPU3Qty)).setText("");
								}

								if (GameState.maker == GameState.YOU) {

									((TextView) ((Activity) context).findViewById(R.id.txtYOUPass)).setText("");
									TextView tvTemp6 = (TextView) ((Activity) context).findViewById(R.id.txtYOUBid);
									tvTemp6.setText("");
									tvTemp6.setBackgroundResource(0);
									TextView tvTemp7 = (TextView) ((Activity) context).findViewById(R.id.txtYOUBidAln);
									tvTemp7.setText("");
									tvTemp7.setBackgroundResource(0);
									((TextView) ((Activity) context).findViewById(R.id.txtYOUQty)).setText("");
									((TextView) ((Activity) context).findViewById(R.id.txtYOUQtyAln)).setText("");
								}

								if (GameState.maker == GameState.CPU4) {

									((TextView) ((Activity) context).findViewById(R.id.txtCPU4Pass)).setText("");
									TextView tvTemp6 = (TextView) ((Activity) context).findViewById(R.id.txtCPU4Bid);
									tvTemp6.setText("");
									tvTemp6.setBackgroundResource(0);
									TextView tvTemp7 = (TextView) ((Activity) context).findViewById(R.id.txtCPU4BidAln);
									tvTemp7.setText("");
									tvTemp7.setBackgroundResource(0);
									((TextView) ((Activity) context).findViewById(R.id.txtCPU4Qty)).setText("");
								}

								if (GameState.maker == GameState.CPU5) {

									((TextView) ((Activity) context).findViewById(R.id.txtCPU5Pass)).setText("");
									TextView tvTemp6 = (TextView) ((Activity) context).findViewById(R.id.txtCPU5Bid);
									tvTemp6.setText("");
									tvTemp6.setBackgroundResource(0);
									TextView tvTemp7 = (TextView) ((Activity) context).findViewById(R.id.txtCPU5BidAln);
									tvTemp7.setText("");
									tvTemp7.setBackgroundResource(0);
									((TextView) ((Activity) context).findViewById(R.id.txtCPU5Qty)).setText("");
								}


							}
						});                    
					}
				}.start();



				// The game ends once either side reaches 50 or more and the scores differ. At 52
				// to 48 the game ends; at 50 to 50 another hand is dealt.
				if ((mGameState.usScore >= 50 || mGameState.themScore >= 50) && !(mGameState.usScore == mGameState.themScore)) {
					mGameState.setCurrentState("GAME_COMPLETE_STATE");
				} else {
					// Resets the last bid, the trick count and the team tricks so the next hand
					// starts clean. DEALING_STATE then picks the next dealer.
					mGameState.getLastBid().setType("");
					mGameState.getLastBid().setIsAlone(false);
					mGameState.getLastBid().setQuantity(0);

					mGameState.setRoundCount(0);
					mGameState.usTricks = 0;
					mGameState.themTricks = 0;
					mGameState.setCurrentState("DEALING_STATE");
				}

				lastTime = System.currentTimeMillis();
				mGameState.mIsRoundComplete = false;

			}
		}

		if (mGameState.getCurrentState().equals("GAME_COMPLETE_STATE")) {
			if (currentTime - lastTime >= WAITTIME) {
				// Stops continuous drawing. yesClick restarts it and moves the game to
				// DEALING_STATE.
				mSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

				mGameState.setCurrentState("WAITING_FOR_PLAYER_STATE");
				mGameState.getLastBid().setType("");
				mGameState.getLastBid().setIsAlone(false);
				mGameState.getLastBid().setQuantity(0);

				mGameState.setRoundCount(0);
				mGameState.usTricks = 0;
				mGameState.themTricks = 0;

				boolean hasWon = false; // true if you have at least 50 points AND more than them

				
				// You win only with at least 50 points and more than the other team. For example,
				// 55 to 60 is a loss even though both sides passed 50.
				if (mGameState.usScore >= 50 && (mGameState.usScore > mGameState.themScore)) {
					hasWon = true;
				} else {
					hasWon = false;
				}

				if (hasWon == true) {
					new Thread() {

						public void run() {
							((Activity) context).runOnUiThread( new Runnable() {
								public void run() {
									RelativeLayout rl = (RelativeLayout) ((Activity) context).findViewById(R.id.gclayout);
									rl.setVisibility(View.VISIBLE);
									rl.bringToFront();
									((TextView)(((Activity) context).findViewById(R.id.txtgc))).setText(R.string.you_win);
								}
							});                    
						}
					}.start();
				}
				else {
					new Thread() {
						public void run() {
							((Activity) context).runOnUiThread( new Runnable() {
								public void run() {
									RelativeLayout rl = (RelativeLayout) ((Activity) context).findViewById(R.id.gclayout);
									rl.setVisibility(View.VISIBLE);
									rl.bringToFront();
									((TextView)(((Activity) context).findViewById(R.id.txtgc))).setText(R.string.you_lose);
								}
							});                    
						}
					}.start();
				}

			}
		}

		// Picks the next dealer, clears the last bid, then deals and sorts a fresh deck as
		// onSurfaceCreated does. reinitializeCards reuses the existing views instead of creating
		// new ones, so no GL objects are rebuilt.
		if (mGameState.getCurrentState().equals("DEALING_STATE")) {
			if (currentTime - lastTime >= WAITTIME) {

				// Deal the cards
				// Reset uncompleted bids
				mGameState.setNextDealer();

				mGameState.getLastBid().setType("");
				mGameState.getLastBid().setQuantity(0);
				mGameState.getLastBid().setIsAlone(false);

				mGameState.initializeDeck();
				mGameState.shuffleCards();
				mGameState.dealCards();

				Collections.sort(mGameState.getPlayerByIndex(GameState.YOU).getCards(), new CardComparator("general"));
				Collections.sort(mGameState.getPlayerByIndex(GameState.CPU1).getCards(), new CardComparator("general"));
				Collections.sort(mGameState.getPlayerByIndex(GameState.CPU2).getCards(), new CardComparator("general"));
				Collections.sort(mGameState.getPlayerByIndex(GameState.CPU3).getCards(), new CardComparator("general"));
				Collections.sort(mGameState.getPlayerByIndex(GameState.CPU4).getCards(), new CardComparator("general"));
				Collections.sort(mGameState.getPlayerByIndex(GameState.CPU5).getCards(), new CardComparator("general"));

				reinitializeCards(cards, GameState.YOU);
				reinitializeCards(cpu1Cards, GameState.CPU1);
				reinitializeCards(cpu2Cards, GameState.CPU2);
				reinitializeCards(cpu3Cards, GameState.CPU3);
				reinitializeCards(cpu4Cards, GameState.CPU4);
				reinitializeCards(cpu5Cards, GameState.CPU5);

				// Clearing hasCPUBid brings back the dealer's no-pass rule for the new bidding
				// round.
				GameState.hasCPUBid = false;
				mGameState.setCurrentState("BIDDING_STATE");
				GameState.isPlayerBidding = false;
				lastTime = System.currentTimeMillis();
			}
		}

		// Leave the initial state once the first frame has been drawn
		if (mGameState.getCurrentState().equals("INITIALIZE_STATE")) {
			// Only the first frame sees INITIALIZE_STATE. Leaving that state here is what sends
			// later surface creations to onSurfaceCreated's reload branch.
			mGameState.setCurrentState("BIDDING_STATE");
		}


	}

	/**
	 * Sets the viewport and an orthographic projection whose x range grows with the aspect ratio
	 * while y stays at -1 to 1, so cards keep their shape on any screen. For 1920 by 1080, ratio
	 * is 1.78 and x spans -1.78 to 1.78.
	 */
	@Override
	public void onSurfaceChanged(GL10 unused, int width, int height) {
		GLES20.glViewport(0, 0, width, height); // Set your graphics display to be equal to these particular dimensions

		mDisplayWidth = width;
		mDisplayHeight = height;

		ratio = (float) width / height; //X/Y
		zNear = 1.0f; //zNear has the same unit as the depth
		isWideScreen = false;

		if (width > height) { //has more pixels across than high
			isWideScreen = true;
		}

		zFar = 7.0f;			

		Matrix.orthoM(mProjectionMatrix, 0, -ratio, ratio, -1, 1, zNear, zFar);

	}

	/**
	 * Gets one CPU's bid from the bid AI, using that seat's hand, and stores it on the player. A
	 * null from makeBid means a pass and leaves the player's bid null, which the bidding blocks
	 * read to choose the next seat. Any real bid sets hasCPUBid and posts its quantity (or
	 * "alone") and its type image or text to that seat's labels.
	 */
	private void updateCPUBid(int player, final int cpuPassRID, final int cpuQtyRID, final int cpuBidRID) {
		// A fresh Bid is set first, and its fields are then copied from the AI's result instead of
		// storing the returned object itself.
		mGameState.getPlayerByIndex(player).setBid(new Bid());													
		mGameState.getBidAI().setCurrentCards(mGameState.getPlayerByIndex(player).getCards());
		Bid bid = mGameState.getBidAI().makeBid();					
		if (bid == null) {
			mGameState.getPlayerByIndex(player).setBid(null);
		} else {
			mGameState.getPlayerByIndex(player).getBid().setIsAlone(bid.isAlone());
			mGameState.getPlayerByIndex(player).getBid().setType(bid.getType());
			mGameState.getPlayerByIndex(player).getBid().setQuantity(bid.getQuantity());
		}
		if (mGameState.getPlayerByIndex(player).getBid() == null) {

			new Thread() {
				public void run() {
					((Activity) context).runOnUiThread(new Runnable() {
						public void run() {
							TextView tv = ((TextView) ((Activity) context).findViewById(cpuPassRID));		
							tv.setText(R.string.pass);
							tv.setVisibility(View.VISIBLE);
						}
					});
				}
			}.start();
		} else {
			GameState.hasCPUBid = true;
			new Thread() {
				public void run() {
					((Activity) context).runOnUiThread(new Runnable() {
						public void run() {
							TextView tv = ((TextView) ((Activity) context).findViewById(cpuQtyRID));
							// The posted code reads the player's bid when it runs on the UI
							// thread, not when the bid was made. Lone bids from CPU5 and CPU4 go
							// to their separate alone labels; every other bid goes to the label
							// passed in.
							if (mGameState.getPlayerByIndex(player).getBid().isAlone()) {
								tv.setText(R.string.alone);
							} else {
								tv.setText(String.valueOf(mGameState.getPlayerByIndex(player).getBid().getQuantity()));
							}
							tv.setVisibility(View.VISIBLE);

							// Update CPU BID
							if (mGameState.getPlayerByIndex(player).getBid().isAlone() && player == GameState.CPU5) {
								tv = ((TextView) ((Activity) context).findViewById(R.id.txtCPU5BidAln));	
							} else if (mGameState.getPlayerByIndex(player).getBid().isAlone() && player == GameState.CPU4) {
								tv = ((TextView) ((Activity) context).findViewById(R.id.txtCPU4BidAln));	
							}
							else {
								tv = ((TextView) ((Activity) context).findViewById(cpuBidRID));	
							}

							int resourceId = GameUtils.getBidTypeResource(mGameState.getPlayerByIndex(player).getBid().getType());
							if (resourceId != 0) {
								tv.setBackgroundResource(resourceId);
							} else {
								tv.setBackgroundResource(0);
								tv.setText(mGameState.getPlayerByIndex(player).getBid().getType().toUpperCase());
							}
							tv.setVisibility(View.VISIBLE);

						}
					});
				}
			}.start();
		}
	}

	/**
	 * Gives the lone player the best card of each partner, then refreshes that player's views from
	 * its model hand by index.
	 */
	private void setPlayerGoingAlone(ArrayList<Card> playerCards, int player, int partner1, int partner2) { //player is the player who is going alone, partner1 and partner2 give their best card
		int i = 0;	
		// Take the best card of each partner
		mGameState.givePlayerCard(mGameState.getPlayerByIndex(player).getCards(),
				mGameState.getBestCard(mGameState.getPlayerByIndex(partner1).getCards()), partner1);
		mGameState.givePlayerCard(mGameState.getPlayerByIndex(player).getCards(),
				mGameState.getBestCard(mGameState.getPlayerByIndex(partner2).getCards()), partner2);

		// Copies by index over the views, so once the two cards arrive the player's model hand
		// must have at least as many cards as there are views.
		for (Card c : playerCards) {
			c.setRank(mGameState.getPlayerByIndex(player).getCards().get(i).getRank());
			c.setSuit(mGameState.getPlayerByIndex(player).getCards().get(i).getSuit());
			c.setTextureId(mGameState.getPlayerByIndex(player).getCards().get(i).getTextureId());
			i++;
		}
	}

	/**
	 * Rebuilds a seat's eight views from its model hand, creating a new Card for each with its
	 * position index. The texture id looked up by name is also written onto the model card, so
	 * code that copies texture ids from model cards gets a valid id. initialize() creates GL
	 * objects, so this must run on the GL thread, as it does from onSurfaceCreated.
	 */
	private void initializeCards(ArrayList<Card> playerCards, int player) {
		playerCards.clear();
		for (int i = 0; i < 8; i++) { // Initialize card arraylist
			playerCards.add(new Card(this.context, this.cardDimensions, i));
			playerCards.get(i).setRank(mGameState.getPlayerByIndex(player).getCards().get(i).getRank());
			playerCards.get(i).setSuit(mGameState.getPlayerByIndex(player).getCards().get(i).getSuit());
			playerCards.get(i).setTextureId(textures.get(playerCards.get(i).getRank() + playerCards.get(i).getSuit()));
			mGameState.getPlayerByIndex(player).getCards().get(i).setTextureId(playerCards.get(i).getTextureId());
			playerCards.get(i).initialize();
		}
	}

	// Reloads a player's card views from the newly dealt hand
	private void reinitializeCards(ArrayList<Card> playerCards, int player) {
		int index = 0;
		// Clears every per-card flag left from the last hand, including the played, disabled and
		// alone marks. It copies texture ids to the model cards as initializeCards does, but
		// creates no GL objects.
		for (Card cd : playerCards) {
			cd.setRank(mGameState.getPlayerByIndex(player).getCards().get(index).getRank());
			cd.setSuit(mGameState.getPlayerByIndex(player).getCards().get(index).getSuit());
			cd.setHasBeenPlayed(false);
			cd.setIsSelected(false);
			cd.setIsVisible(true);
			cd.setIsDisabled(false);
			cd.setIsAloneSelected(false);
			cd.setTextureId(textures.get(cd.getRank() + cd.getSuit()));
			mGameState.getPlayerByIndex(player).getCards().get(index).setTextureId(cd.getTextureId());
			index++;
		}
	}
	
	/**
	 * Moves bidding on after your bid. On a lone bid, the turn passes to the dealer with the
	 * counter at 5, so the dealer bids once and the next pass reaches 6; if you are the dealer,
	 * the counter goes straight to 6. Otherwise CPU4, the seat after you, bids next. Resetting
	 * lastTime and resuming continuous rendering restarts the timed passes.
	 */
	public void playerClick() {
		if (mGameState.getLastBid() != null) {
			if (mGameState.getLastBid().isAlone()) {
				if (mGameState.getCurrentDealer() == GameState.YOU) {
					GameState.bidCounter = 6;
				} else {
					mGameState.setCurrentPlayer(mGameState.getCurrentDealer());
					GameState.bidCounter = 5;
				}
			} else {
				mGameState.setCurrentPlayer(GameState.CPU4);
			}
		} else {
			if (mGameState.getCurrentDealer() == GameState.YOU) {
				GameState.bidCounter = 6;
			} else {
				mGameState.setCurrentPlayer(GameState.CPU4);
			}
		}

		lastTime = System.currentTimeMillis();
		mSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
	}


	/**
	 * Starts a new hand from the game-complete panel. The dealing step then waits WAITTIME from
	 * this moment.
	 */
	public void yesClick() {
		lastTime = System.currentTimeMillis();
		mGameState.setCurrentState("DEALING_STATE");
		mSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
	}

	/**
	 * Writes your views back into your model hand by index, so a card taken from a partner
	 * replaces the model card in its slot. GOING_ALONE_FINISH_STATE then re-sorts the model hand
	 * and refreshes the views. The view list must not be longer than the model hand.
	 */
	public void acceptClick() {
		int index = 0;

		for (Card c : cards) {
			mGameState.getPlayerByIndex(GameState.YOU).getCards().get(index).setRank(c.getRank());
			mGameState.getPlayerByIndex(GameState.YOU).getCards().get(index).setSuit(c.getSuit());
			mGameState.getPlayerByIndex(GameState.YOU).getCards().get(index).setTextureId(c.getTextureId());
			index++;
		}
		mGameState.setCurrentState("GOING_ALONE_FINISH_STATE");
	}

	/**
	 * Acts on a touch at screen pixel (x, y) only in GOING_ALONE_WAIT_STATE, or on your turn in
	 * PLAYING_HAND_STATE. It turns the pixel into world coordinates with gluUnProject and tests
	 * the result against card rectangles. glGetIntegerv reads the current GL context, so this
	 * method must run where that context is current.
	 */
	public void touchEvent(float x, float y) {
		if (mGameState.getCurrentState().equals("GOING_ALONE_WAIT_STATE")) {
			int[] viewport = { 0, 0, (int) mDisplayWidth, (int) mDisplayHeight };
			float[] outputNear = new float[4];

			// Screen y grows downward while GL window y grows upward, so y is flipped. On a
			// surface 1920 pixels high, a touch at y = 1800 becomes 120.
			float winY = (float) viewport[3] - y;

			viewport = new int[4];
			// The viewport read back from GL replaces the one built above, which was only needed
			// to supply the height for the flip.
			GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, viewport, 0);			
			GLU.gluUnProject(x, winY, zNear, GameRenderer.mViewMatrix, 0,
					GameRenderer.mProjectionMatrix, 0, viewport, 0, outputNear, 0);

			// Dividing by w turns the homogeneous result into plain x, y and z.
			outputNear[0] = outputNear[0] / outputNear[3];
			outputNear[1] = outputNear[1] / outputNear[3];
			outputNear[2] = outputNear[2] / outputNear[3];

			// Both coordinates are shifted into non-negative ranges. Card positions get the same
			// shift, and widths and heights are unchanged by it, so inside the visible area the
			// hit test gives the same answer as it would in world units.
			float touchX = getAbsoluteCoordX(outputNear[0], viewport[3], viewport[2]);
			float touchY = getAbsoluteCoordY(outputNear[1], viewport[3], viewport[2]);

			int pos = 0;
			int loc = 0;
			boolean isCardSelected = false;
			float cardX, cardY;

			// You are going alone: swap cards between your hand and the partners' cards
			if (mGameState.getLastBid().getPlayer() == GameState.YOU) {
				for (Card c : cards) {
					cardX = getAbsoluteCoordX(c.getxPosition(), viewport[3], viewport[2]);
					cardY = getAbsoluteCoordY(c.getyPosition(), viewport[3], viewport[2]);

					// The last matching unplayed view wins. With overlapping cards, that is the
					// one drawn on top.
					if (touchX >= cardX && touchX <= cardX + c.getWidth() && touchY <= cardY
							&& touchY >= cardY - c.getHeight()) {
						if (!c.getHasBeenPlayed()) {
							isCardSelected = true;
							loc = pos;
						}
					}
					pos++;
				}

				if (isCardSelected) {
					// If an offered card is in your hand, the touched hand card goes back into
					// that offered slot in its place and leaves the hand; slot 0 is checked before
					// slot 1. Touching the added partner card itself simply returns it to its
					// holder.
					if (aloneCards.get(0).getIsAddedToHand()) {
						cards.get(loc).setIsAddedToHand(false);
						aloneCards.get(0).setIsAddedToHand(cards.get(loc).getIsAddedToHand());
						aloneCards.get(0).setSuit(cards.get(loc).getSuit());
						aloneCards.get(0).setRank(cards.get(loc).getRank());
						aloneCards.get(0).setTextureId(cards.get(loc).getTextureId());
						aloneCards.get(0).initialize();
						cards.remove(loc);
					} else if (aloneCards.get(1).getIsAddedToHand()) {
						cards.get(loc).setIsAddedToHand(false);
						aloneCards.get(1).setIsAddedToHand(cards.get(loc).getIsAddedToHand());
						aloneCards.get(1).setSuit(cards.get(loc).getSuit());
						aloneCards.get(1).setRank(cards.get(loc).getRank());
						aloneCards.get(1).setTextureId(cards.get(loc).getTextureId());
						aloneCards.get(1).initialize();
						cards.remove(loc);
					}
				}

				pos = 0;

				// A touched offered card that is not yet in your hand is appended as a new view
				// and flagged as added, bringing the hand to nine or ten views.
				for (Card c : aloneCards) {
					cardX = getAbsoluteCoordX(c.getxPosition(), viewport[3], viewport[2]);
					cardY = getAbsoluteCoordY(c.getyPosition(), viewport[3], viewport[2]);


					if (touchX >= cardX && touchX <= cardX + c.getWidth() && touchY <= cardY
							&& touchY >= cardY - c.getHeight()) {
						if (!c.getHasBeenPlayed()) {
							if (!c.getIsAloneSelected()) {
								if (!c.getIsAddedToHand()) {
									c.setIsAddedToHand(true);

									cards.add(new Card(this.context, cardDimensions, 0));
									cards.get(cards.size() - 1)
									.setIsAddedToHand(c.getIsAddedToHand());
									cards.get(cards.size() - 1).setRank(c.getRank());
									cards.get(cards.size() - 1).setSuit(c.getSuit());
									cards.get(cards.size() - 1).setTextureId(
											c.getTextureId());
									cards.get(cards.size() - 1).initialize();
								}
							}
						}
					}
					pos++;
				}

				// Accept is enabled only when the hand is back to eight views, for example after
				// taking both partner cards and returning two. A touch that changes nothing also
				// leaves eight views.
				if (cards.size() == 8) {
					new Thread() {

						public void run() {
							((Activity) context).runOnUiThread( new Runnable() {
								public void run() {
									RelativeLayout rl = (RelativeLayout) ((Activity) context).findViewById(R.id.allayout);
									((ImageButton) rl.findViewById(R.id.acceptbutton)).setBackgroundResource(R.drawable.acceptbutton);
									((ImageButton) rl.findViewById(R.id.acceptbutton)).setEnabled(true);

								}
							});                    
						}
					}.start();

				} else {
					new Thread() {
						public void run() {
							((Activity) context).runOnUiThread( new Runnable() {
								public void run() {
									RelativeLayout rl = (RelativeLayout) ((Activity) context).findViewById(R.id.allayout);
									((ImageButton) rl.findViewById(R.id.acceptbutton)).setBackgroundResource(R.drawable.disacceptbutton);
									((ImageButton) rl.findViewById(R.id.acceptbutton)).setEnabled(false);
								}
							});                    
						}
					}.start();

				}
			} else {
				boolean isTouched = false;
				int index = 0;

				// Picks the last unplayed card under the touch; with overlapping cards, that is the
				// one drawn on top. Every other card's mark is cleared, so only one card is marked.
				for (int i = 0; i < cards.size(); i++) {

					// This branch tests the world coordinates directly, using the same
					// top-left-anchored rectangle.
					if (cards.get(i).getxPosition() <= outputNear[0] && cards.get(i)
							.getyPosition() >= outputNear[1] && outputNear[0] <= cards.get(i).getxPosition() + cards.get(i).getWidth()
							&& outputNear[1] >= cards.get(i).getyPosition() - cards.get(i).getHeight()) {
						if (!cards.get(i).getHasBeenPlayed()) {
							index = i;
							isTouched = true;
						}
					}
					cards.get(i).setIsAloneSelected(false);
				}

				// Any marked card enables accept. GOING_ALONE_FINISH_STATE then gives the marked
				// card to the lone bidder.
				if (isTouched) {
					cards.get(index).setIsAloneSelected(true);

					new Thread() {

						public void run() {
							((Activity) context).runOnUiThread( new Runnable() {
								public void run() {
									RelativeLayout rl = (RelativeLayout) ((Activity) context).findViewById(R.id.allayout);
									((ImageButton) rl.findViewById(R.id.acceptbutton)).setBackgroundResource(R.drawable.acceptbutton);
									((ImageButton) rl.findViewById(R.id.acceptbutton)).setEnabled(true);

								}
							});                    
						}
					}.start();
				}
			}
		}

		// Current player selected

		if ((mGameState.getCurrentState().equals("PLAYING_HAND_STATE")) && (mGameState.getCurrentPlayer() == GameState.YOU)) {
			int[] viewport = { 0, 0, (int) mDisplayWidth, (int) mDisplayHeight };
			float[] outputNear = new float[4];


			float winY = (float) viewport[3] - y;
			viewport = new int[4];
			GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, viewport, 0);			

			GLU.gluUnProject(x, winY, zNear, GameRenderer.mViewMatrix, 0,
					GameRenderer.mProjectionMatrix, 0, viewport, 0, outputNear, 0);

			outputNear[0] = outputNear[0] / outputNear[3];
			outputNear[1] = outputNear[1] / outputNear[3];
			outputNear[2] = outputNear[2] / outputNear[3];


			// Again the last unplayed card under the touch is taken. Every card's selected mark is
			// cleared first, so only the card being played stays selected.
			boolean isTouched = false;
			int index = 0;

			// Checks to see if the point that is touched lies within a card

			
		
			for (int i = 0; i < cards.size(); i++) {
				if (cards.get(i).getxPosition() <= outputNear[0] && cards.get(i)
						.getyPosition() >= outputNear[1] && outputNear[0] <= cards.get(i).getxPosition() + cards.get(i).getWidth()
						&& outputNear[1] >= cards.get(i).getyPosition() - cards.get(i).getHeight()) {
					if (!cards.get(i).getHasBeenPlayed()) {
						index = i;
						isTouched = true;

					}
				}
				cards.get(i).setIsSelected(false);
			}


			// If a card is selected on the bottom row
			if (isTouched) {
				// Checked only when you are following, so a leader may play any card. A follower
				// with none of the suit may also play any card.
				boolean hasCurrentSuit = false;

				// Check if player has current suit
				if (GameState.lead != GameState.YOU) {
					for (int i = 0; i < cards.size(); i++) {
						if (mGameState.getCardComparator().hasCard(GameState.mCurrentSuit, mGameState.getLastBid().getType(), new CardIdentifier(cards.get(i).getRank(), cards.get(i).getSuit()))) {
							if (!cards.get(i).getHasBeenPlayed()) {
								hasCurrentSuit = true;
							}
						}
					}
				}

				// If you hold the lead suit, you have to play that suit

				if (hasCurrentSuit) {
					// When you hold the led suit, you must play it. The jack of the same colour
					// counts as the led suit when that suit is also the bid. Any other card is
					// ignored, and nothing is played: hasCard judges it, as the greying does.
					if (mGameState.getCardComparator().hasCard(GameState.mCurrentSuit, mGameState.getLastBid().getType(), new CardIdentifier(cards.get(index).getRank(), cards.get(index).getSuit()))) {

						cards.get(index).setIsSelected(true);
						cards.get(index).setHasBeenPlayed(true);
						playingCards.add(cards.get(index));

						// The stored index lets ROUND_COMPLETE_STATE hide this view later. youCI
						// is what the trick map and findBestTrick see.
						mGameState.youCurrentCardIndex = index;
						youCI = new CardIdentifier(cards.get(index).getRank(), cards.get(index).getSuit());

						mSoundPlayer.play(SoundPlayer.SHUFFLE);

						mGameState.getTricks().put(GameState.YOU, youCI);

						if (GameState.lead == GameState.YOU) {
							GameState.mCurrentSuit = youCI.getSuit();
						}

						for (Card c : cards) {
							if (!c.getHasBeenPlayed()) {
								c.setIsDisabled(false);
							}
						}

						GameState.mLeadCount++;

						// CPU4 plays after you unless a lone bid by CPU1 or CPU3 makes CPU4 a
						// partner who sits out; in that case CPU5 plays next.
						if (mGameState.getLastBid().isAlone() && mGameState.getBiddingTeam() == GameState.THEM) {
							if (mGameState.getLastBid().getPlayer() == GameState.CPU4) {
								mGameState.setCurrentPlayer(GameState.CPU4);
							} else {
								mGameState.setCurrentPlayer(GameState.CPU5);
							}
						} else {
							mGameState.setCurrentPlayer(GameState.CPU4);
						}
						// Resetting the clock makes CPU4 or CPU5 wait a full WAITTIME before
						// playing.
						lastTime = System.currentTimeMillis();
					}
				} else {
					// Reached when you lead, or when you follow but hold none of the current suit;
					// any touched card is played.
					cards.get(index).setIsSelected(true);
					cards.get(index).setHasBeenPlayed(true);
					playingCards.add(cards.get(index));

					mGameState.youCurrentCardIndex = index;
					youCI = new CardIdentifier(cards.get(index).getRank(), cards.get(index).getSuit());

					mSoundPlayer.play(SoundPlayer.SHUFFLE);

					mGameState.getTricks().put(GameState.YOU, youCI);
					// When you lead, your card sets the suit the others must follow. The jack of
					// the same-colour suit counts as the bid suit: with diamonds bid, leading the
					// jack of hearts makes diamond the current suit.
					if (GameState.lead == GameState.YOU) {
						
						if ((mGameState.getBestBid().getType().equals("diamond")) && (youCI.getSuit().equals("heart")) && (youCI.getRank().equals("jack"))) {
							GameState.mCurrentSuit = "diamond";
						} else if ((mGameState.getBestBid().getType().equals("heart")) && (youCI.getSuit().equals("diamond")) && (youCI.getRank().equals("jack"))) {
							GameState.mCurrentSuit = "heart";
						} else if ((mGameState.getBestBid().getType().equals("spade")) && (youCI.getSuit().equals("club")) && (youCI.getRank().equals("jack"))) {
							GameState.mCurrentSuit = "spade";
						} else if ((mGameState.getBestBid().getType().equals("club")) && (youCI.getSuit().equals("spade")) && (youCI.getRank().equals("jack"))) {
							GameState.mCurrentSuit = "club";
						} else {

							GameState.mCurrentSuit = youCI.getSuit();
						}

					}

					// Cards greyed out for following are enabled again once your card is down.
					for (Card c : cards) {
						if (!c.getHasBeenPlayed()) {
							c.setIsDisabled(false);
						}
					}

					GameState.mLeadCount++;

					if (mGameState.getLastBid().isAlone() && mGameState.getBiddingTeam() == GameState.THEM) {
						if (mGameState.getLastBid().getPlayer() == GameState.CPU4) {
							mGameState.setCurrentPlayer(GameState.CPU4);
						} else {
							mGameState.setCurrentPlayer(GameState.CPU5);
						}
					} else {
						mGameState.setCurrentPlayer(GameState.CPU4);
					}
					lastTime = System.currentTimeMillis();
				} 
			} // END isTouched
		} // END CurrentPlayer is player
	}

	/**
	 * In either branch the edge is width over height, which is the orthographic x half-range. For
	 * any coord up to that edge the result is edge + coord, so -ratio to ratio maps to 0 to twice
	 * the ratio. With ratio 0.5625, -0.556 becomes about 0.0065.
	 */
	private float getAbsoluteCoordX(float coord, int height, int width) {
		float newEdgeX;
		if (isWideScreen) {
			newEdgeX = (float) width / (float) height;
		}
		else {
			newEdgeX = (float) width / (float) height;
		}
		float absCoord = Math.abs(newEdgeX - coord);
		return (2.0f * newEdgeX) - absCoord;
	}

	private void setCurrentPlyrDsply(final int resourceId) {
		// Posted straight from the GL thread, so label updates reach the screen in the order they
		// are made.
		((Activity) context).runOnUiThread( new Runnable() {
			public void run() {
				// Bolds the seat's label and sets it to the highlight colour; the label is looked
				// up inside the playing-area layout.
				FrameLayout rl = (FrameLayout) ((Activity) context).findViewById(R.id.playing_area_layout);
				TextView tempTv = ((TextView) rl.findViewById(resourceId));
				tempTv.setTypeface(tempTv.getTypeface(), Typeface.BOLD);
				tempTv.setTextColor(Color.parseColor("#2E2EFE"));
			}
		});
	}

	/**
	 * Puts a seat's label back to the default typeface and white text. It is posted directly, like
	 * setCurrentPlyrDsply, so a reset followed by a highlight arrives in that order.
	 */
	private void setDefaultPlyrDsply(final int resourceId) {
		((Activity) context).runOnUiThread( new Runnable() {
			public void run() {	
				FrameLayout rl = (FrameLayout) ((Activity) context).findViewById(R.id.playing_area_layout);
				TextView tempTv = ((TextView) rl.findViewById(resourceId));
				tempTv.setTypeface(null);
				tempTv.setTextColor(Color.parseColor("#ffffff"));
			}
		});
	}

	
	/**
	 * Both branches give an edge of 1, the orthographic y half-range. For any coord up to 1 the
	 * result is 1 + coord, so y from -1 to 1 maps to 0 to 2, and -0.6 becomes 0.4.
	 */
	private float getAbsoluteCoordY(float coord, int height, int width) {
		float newEdgeY;
		if (isWideScreen) {
			newEdgeY = (float) width / (float) width;
		}
		else {
			newEdgeY = (float) height / (float) height;
		}
		float absCoord = Math.abs(newEdgeY - coord);
		return (2.0f * newEdgeY) - absCoord;
	}
}
