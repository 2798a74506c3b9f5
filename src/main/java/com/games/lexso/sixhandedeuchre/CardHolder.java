/*
 * Draws a single flat quad, built from the vertices handed to the constructor, at a stored
 * position through an OpenGL ES 2.0 shader program. Callers construct it, call initialize once
 * while a GL context is current, then call draw each frame. draw does nothing until
 * setIsVisible(true). Each draw reads GameRenderer's shared view and projection matrices and
 * overwrites its shared mMVPMatrix.
 */
package com.games.lexso.sixhandedeuchre;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

//draws a translucent grey card-shaped quad marking a spot where a card can sit

public class CardHolder {
	
	private FloatBuffer vertexBuffer;
	private ShortBuffer drawOrderBuffer;

	private float[] cardCoords = {
			0.5f,-0.8f,0.0f,
			-0.5f,-0.8f,0.0f,
			0.5f,0.0f,0f,
			-0.5f,0.0f,0f
	};
	
	private float xPos;
	private float yPos;
	private float zPos;
	private boolean mIsVisible;
	
	private Context context;
	private int mMVPMatrix;
	private int mVerPosition;
	private int mProgram;

	/**
	 * Two triangles, 2-3-1 and 0-2-1, cover the quad, so the coordinate array needs at least four
	 * vertices of three floats each.
	 */
	private short[] drawOrder = {2,3,1,0,2,1};
	

	
	private float[] mModelMatrix = new float[16];
	private float[] mModelViewMatrix = new float[16];
	
	public void initialize()
	{
		this.createBuffers();
		
	    int vertexShaderHandle = OpenGLESUtils.loadShader(context, GLES20.GL_VERTEX_SHADER, "shader/card_vertex_shader.txt");
	    int fragmentShaderHandle = OpenGLESUtils.loadShader(context, GLES20.GL_FRAGMENT_SHADER, "shader/generic_fragment_shader.txt");
	    mProgram = OpenGLESUtils.loadProgram(vertexShaderHandle,
	            fragmentShaderHandle);
	    mVerPosition = GLES20.glGetAttribLocation(mProgram, "aPosition");
	    mMVPMatrix = GLES20.glGetUniformLocation(mProgram, "uMVPMatrix");
	    
	    GLES20.glUseProgram(mProgram);
		
	}
	
	public void draw()
	{
		
		if(mIsVisible)
		{
		
		GLES20.glUseProgram(mProgram);
		
		// The model matrix is rebuilt from identity every frame, so translateCard sets an absolute
		// position rather than adding to the previous one.
		Matrix.setIdentityM(mModelMatrix, 0);
		Matrix.translateM(mModelMatrix, 0, xPos,yPos,zPos);
		
		int color = GLES20.glGetUniformLocation(mProgram, "uColor");
		GLES20.glUniform4f(color,0.2f,0.2f,0.2f,0.3f);
	      
	    GLES20.glVertexAttribPointer(mVerPosition, 3, GLES20.GL_FLOAT,
	            false, 4 * 3, vertexBuffer);
	    GLES20.glEnableVertexAttribArray(mVerPosition);
	    
	    Matrix.multiplyMM(mModelViewMatrix, 0, GameRenderer.mViewMatrix, 0, mModelMatrix, 0);
	     
	    // The result is projection times view times model, so each vertex is moved into place
	    // first, then into camera space, then projected.
	    Matrix.multiplyMM(GameRenderer.mMVPMatrix, 0, GameRenderer.mProjectionMatrix, 0, mModelViewMatrix, 0);
	    GLES20.glUniformMatrix4fv(mMVPMatrix, 1, false, GameRenderer.mMVPMatrix, 0);
	    GLES20.glDrawElements(GLES20.GL_TRIANGLES, drawOrder.length,
                GLES20.GL_UNSIGNED_SHORT, drawOrderBuffer);

		}
	}
	
	private void createBuffers()
	{
		// Direct buffers in native byte order are what GL reads from, and position(0) rewinds each
		// buffer after put so drawing starts at the first element.
		ByteBuffer vbb = ByteBuffer.allocateDirect(cardCoords.length * 4);
        vbb.order(ByteOrder.nativeOrder());
        vertexBuffer = vbb.asFloatBuffer();
        vertexBuffer.put(cardCoords);
        vertexBuffer.position(0);
        
        ByteBuffer dbb = ByteBuffer.allocateDirect(drawOrder.length * 2);
        dbb.order(ByteOrder.nativeOrder());
        drawOrderBuffer = dbb.asShortBuffer();
        drawOrderBuffer.put(drawOrder);
        drawOrderBuffer.position(0);
	}
	
	public CardHolder(Context c, float[] vertexCoordinates)
	{
		context = c;
		// The passed array replaces the default coordinates and is copied into vertexBuffer by
		// createBuffers, so changing it after initialize does not change the drawn shape.
		cardCoords = vertexCoordinates;
		xPos = 0f;
		yPos = 0f;
		zPos = 0f;
		mIsVisible= false;
	}
	
	public void translateCard(float x, float y, float z)
	{
		xPos = x;
		yPos = y;
		zPos = z;
	}
	
	public void setIsVisible(boolean isVisible)
	{
		mIsVisible = isVisible;
	}
}
