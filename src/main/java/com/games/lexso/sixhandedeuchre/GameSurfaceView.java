package com.games.lexso.sixhandedeuchre;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

public class GameSurfaceView extends GLSurfaceView {
    // Reference to the Game Renderer
    private GameRenderer mGameRenderer;

    public GameSurfaceView(Context context, GameState gameState) {
		super(context);
		// Create an OpenGL ES 2.0 context
		setEGLContextClientVersion(2);
		// Set GameRenderer as the Renderer used by the GLSurfaceView
		mGameRenderer = new GameRenderer(context, this, gameState);
		setRenderer(mGameRenderer);
	}
	
	public GameRenderer getGameRenderer() {
		return mGameRenderer;
	}
	
    @Override
    public boolean onTouchEvent(final MotionEvent e) {
        switch (e.getAction()) {
	        case MotionEvent.ACTION_UP:
	            // Get the x,y coordinates of the click
	            final float x = e.getX();
	            final float y = e.getY();
	            queueEvent(new Runnable() {
	                @Override
	                public void run() {
	                	// Send the x,y coordinates to the gameRenderer for evaluation
	                	mGameRenderer.touchEvent(x, y);
	                }
	            });
	            break;
        }
        // This returns true for every action so that later events in the gesture, including
        // ACTION_UP, keep arriving.
        return true;
    }
}
