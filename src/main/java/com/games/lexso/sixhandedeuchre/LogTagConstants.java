/*
 * Holds the tag strings used when logging, one per part of the game such as bidding, rendering,
 * state and file handling, so log output can be filtered by component.
 */
package com.games.lexso.sixhandedeuchre;

public class LogTagConstants {
	
	public static final String BID = "Bid";
	public static final String BID_AI = "BidAI";
	public static final String CARD = "Card";
	public static final String FILE_HANDLER = "FileHandler";
	public static final String GAME_ACTIVITY = "GameActivity";
	public static final String GAME_RENDERER = "GameRenderer";
	public static final String GAME_STATE = "GameState";
	public static final String GAME_SURFACE_VIEW = "GameSurfaceView";
	public static final String GAME_UTILS = "GameUtils";
	public static final String OPEN_GLES_UTILS = "OpenGLESUtils";
	public static final String PLAYER = "Player";
	public static final String TEAM = "Team";
	public static final String TEXTURE = "Texture";
	public static final String TRICKS = "Tricks";
}
