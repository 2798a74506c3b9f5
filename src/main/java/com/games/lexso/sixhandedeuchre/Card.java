package com.games.lexso.sixhandedeuchre;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * A textured card quad with its own selection, visibility and play state. It draws itself only
 * while visible.
 */
public class Card {

    private float width = 0.8f;
    private float height = 1.0f;

    private float cardCoords[] = {
            0.5f, -0.8f, 0,    // bottom right
            -0.5f, -0.8f, 0,   // bottom left
            0.5f, 0.0f, 0,  // top right
            -0.5f,  0.0f, 0}; // top left

    private short drawOrder[] = { 2, 3, 1, 0, 2, 1}; // max 32767

    private float textureCoords[] = {
            1.0f, 1.0f,
            0.0f, 1.0f,
            1.0f, 0.0f,
            0.0f, 0.0f
    };

    private float texColor[] = {
            1.0f, 0.0f, 0.0f, 1.0f,
            1.0f, 1.0f, 0.0f, 1.0f,
            0.0f, 0.0f, 1.0f, 1.0f,
            0.0f, 1.0f, 0.0f, 1.00f
    };

    private FloatBuffer vertexBuffer;
    private FloatBuffer textureBuffer;
    private ShortBuffer drawOrderBuffer;
    private FloatBuffer textureColorBuffer;


    // Locations of the attributes, uniforms and sampler in the shader program
    private int mProgram;
    private int mVerPosition; // Variables for the attributes
    private int mTexPosition;
    private int mTextureID;
    private int mUSampler;
    private int mMVPMatrix;

    private float mModelMatrix[] = new float[16];
    private float mModelViewMatrix[] = new float[16];

    // get context to load shaders
    private Context context;

    private String suit;        // texture suit - heart, spade etc.
    private String rank;        // texture rank - value eg A, 3, J, Q

    private boolean isSelected;
    private boolean isAloneSelected;
    private boolean isVisible;      // is the card drawn
    private boolean isDisabled;
    private boolean hasBeenPlayed;
    private boolean isAddedToHand;


    private float xPosition;
    private float yPosition;
    // translate card (sprite) by these amounts along x,y,z axes
    private float xPos;
    private float yPos;
    private float zPos;

    /**
     * cardCoord must hold at least eight floats, with four x,y,z vertices in the order bottom
     * right, bottom left, top right, top left. The array is kept by reference, not copied.
     */
    public Card(Context mContext, float cardCoord[], int textureID) {
        context = mContext;
        xPos = 0;
        yPos = 0;
        zPos = 0;
        // Until translateCard is called, the reported position is the bottom-right vertex's x and
        // y.
        xPosition = cardCoord[0];
        yPosition = cardCoord[1];
        cardCoords = cardCoord;
        mTextureID = textureID;
        isSelected = false;
        isAloneSelected = false;
        isVisible = true;
        isDisabled = false;
        hasBeenPlayed = false; // has card been played
        isAddedToHand = false; // has the card been added to the hand
        // Width is |bottom-right x| + |bottom-left x| and height is |bottom-right y| + |top-right
        // y|. For the default coordinates that gives 0.5 + 0.5 = 1.0 and 0.8 + 0.0 = 0.8. The sum
        // is the real extent only when opposite edges lie on opposite sides of zero; x from 0.2 to
        // 0.6 would give 0.8 instead of 0.4.
        width  = Math.abs(cardCoord[0]) + Math.abs(cardCoord[3]);
        height = Math.abs(cardCoord[1]) + Math.abs(cardCoord[7]);
    }

    public void initialize() {
        // initialise buffers
        createBuffers();

        // Load the vertex shader
        int vertShader = OpenGLESUtils.loadShader(context, GLES20.GL_VERTEX_SHADER, "shader/card_vertex_shader.txt");

        // Load the fragment shader
        int fragShader = OpenGLESUtils.loadShader(context, GLES20.GL_FRAGMENT_SHADER, "shader/card_fragment_shader.txt");


        // Create the shader program
        mProgram = OpenGLESUtils.loadProgram(vertShader, fragShader);


        // obtain the location of the uniforms and attributes set up in the shaders
        mVerPosition = GLES20.glGetAttribLocation(mProgram, "aPosition");
        mTexPosition =  GLES20.glGetAttribLocation(mProgram, "aCoord");
        mUSampler = GLES20.glGetUniformLocation(mProgram, "uSampler");
        mMVPMatrix = GLES20.glGetUniformLocation(mProgram,"uMVPMatrix");
        GLES20.glUseProgram(mProgram);

    }


    /**
     * The model matrix is rebuilt from identity on every call. A selected card takes a fixed
     * offset, which beats the alone-selected offset, and either one replaces any translateCard
     * offset.
     */
    public void draw() {
        // Add program to OpenGL environment
        if(isVisible) {
            GLES20.glUseProgram(mProgram);
            Matrix.setIdentityM(mModelMatrix, 0);
            if(isSelected)
            {
                Matrix.translateM(mModelMatrix, 0, -0.12f, -0.18f, 0);
            }
            else if(isAloneSelected)
            {
                Matrix.translateM(mModelMatrix, 0, -0.12f, -0.25f, 0);
            }
            else if(xPos != 0.0f || yPos != 0.0f || zPos != 0.0f) {
                Matrix.translateM(mModelMatrix, 0, xPos, yPos, zPos);
            }

            // disabled cards are drawn greyed out
            int uColorPos = GLES20.glGetUniformLocation(mProgram, "uColor");
            // Disabled cards get a 0.7 grey colour, and all others get white.
            if(isDisabled)
                GLES20.glUniform4f(uColorPos, 0.7f, 0.7f, 0.7f, 1.0f);
            else
                GLES20.glUniform4f(uColorPos, 1.0f, 1.0f, 1.0f, 1.0f);


            // Enable Blending - this is the crucial step that makes PNGs with transparent backgrounds possible
            GLES20.glEnable(GLES20.GL_BLEND);
            // This is what tells the system how to blend the transparent pixels
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

            mUSampler = GLES20.glGetUniformLocation(mProgram, "uSampler");

            // set vertex coords
            GLES20.glVertexAttribPointer(mVerPosition, 3, GLES20.GL_FLOAT, false, 3 * 4, vertexBuffer);
            GLES20.glEnableVertexAttribArray(mVerPosition);


            // set texture coords


            GLES20.glVertexAttribPointer(mTexPosition, 2, GLES20.GL_FLOAT, false, 2 * 4, textureBuffer);
            GLES20.glEnableVertexAttribArray(mTexPosition);


            // Set the active texture unit to the default (index 0)
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            // Bind the texture to this unit
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureID);
            // Tell the texture uniform sampler to use this texture in the shader by binding to
            // texture unit 0.
            GLES20.glUniform1i(mUSampler, 0);


            // Overwrites the shared GameRenderer.mMVPMatrix, so its contents after draw() belong
            // to the last card drawn.
            Matrix.multiplyMM(mModelViewMatrix, 0, GameRenderer.mViewMatrix, 0, mModelMatrix, 0);
            Matrix.multiplyMM(GameRenderer.mMVPMatrix, 0, GameRenderer.mProjectionMatrix, 0, mModelViewMatrix, 0);
            GLES20.glUniformMatrix4fv(mMVPMatrix,1,false, GameRenderer.mMVPMatrix,0);

            // Six indices make two triangles, and the count must match drawOrder's length.
            GLES20.glDrawElements(GLES20.GL_TRIANGLES, 6, GLES20.GL_UNSIGNED_SHORT, drawOrderBuffer);
        }
    }

    /**
     * Every buffer is rewound after put(), because GL starts reading at the buffer's current
     * position.
     */
    private void createBuffers() {
        // initialize vertex byte buffer for shape coordinates
        // number of coordinates * 4 (!!) as a float is 4 bytes
        ByteBuffer buffer1 = ByteBuffer.allocateDirect(cardCoords.length * 4);
        // use the device hardware's native byte order
        buffer1.order(ByteOrder.nativeOrder());

        // create a floating point buffer from the ByteBuffer
        vertexBuffer = buffer1.asFloatBuffer();

        // add the coordinates to the FloatBuffer
        vertexBuffer.put(cardCoords);
        // set the buffer to read the first coordinate
        vertexBuffer.position(0);

        ByteBuffer buffer2 = ByteBuffer.allocateDirect(textureCoords.length * 4);
        buffer2.order(ByteOrder.nativeOrder());

        textureBuffer = buffer2.asFloatBuffer();
        textureBuffer.put(textureCoords);
        textureBuffer.position(0);

        ByteBuffer buffer3 = ByteBuffer.allocateDirect(texColor.length * 4);
        buffer3.order(ByteOrder.nativeOrder());

        textureColorBuffer = buffer3.asFloatBuffer();
        textureColorBuffer.put(texColor);
        textureColorBuffer.position(0);

        // Two bytes per short index.
        ByteBuffer buffer4 = ByteBuffer.allocateDirect(drawOrder.length * 2);
        buffer4.order(ByteOrder.nativeOrder());

        drawOrderBuffer = buffer4.asShortBuffer();

        drawOrderBuffer.put(drawOrder);
        drawOrderBuffer.position(0);


    }

    // card properties
    public String getSuit() {
        return suit;
    }

    public void setSuit(String mSuit) {
        suit = mSuit;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String mRank) {
        rank = mRank;
    }

    public void setTextureId(int mTextureId) {
        mTextureID = mTextureId;
    }

    public int getTextureId() {
        return mTextureID;
    }

    /**
     * Translate card by the given amounts
     *
     * @param xPosition     The amount to translate in the x axis
     * @param yPosition     The amount to translate in the y axis
     * @param zPosition     The amount to translate in the z axis
     */
    public void translateCard(float xPosition, float yPosition, float zPosition) {
        // The offsets are absolute, not added to earlier ones, so a second call replaces the
        // first. From here on, getxPosition and getyPosition return these offsets.
        this.xPos = xPosition;              // translate card by this in x axis
        this.yPos = yPosition;              // .. and in y axis
        this.zPos = zPosition;              // .. and in z axis
        this.xPosition = this.xPos;
        this.yPosition = this.yPos;
    }

    public float getxPosition() {
        return xPosition;
    }

    public float getyPosition() {
        return yPosition;
    }


    /**
     * In draw(), a selected card takes precedence over an alone-selected one.
     */
    public void setIsSelected(boolean mIsSelected)
    {
        isSelected = mIsSelected;
    }

    public CardIdentifier getCardIdentifier(){
        // A new identifier is built on every call, and rank and suit stay null until their setters
        // run.
        return new CardIdentifier(rank, suit, mTextureID);

    }

    public void setIsVisible(boolean mIsVisible)
    {
        isVisible = mIsVisible;
    }

    public void setIsAloneSelected(boolean mIsAlone) { isAloneSelected = mIsAlone; }

    public boolean getIsAloneSelected() { return isAloneSelected; }

    public void setIsAddedToHand(boolean mIsAddedToHand) { isAddedToHand = mIsAddedToHand; }

    public boolean getIsAddedToHand() { return isAddedToHand; }

    public void setIsDisabled(boolean mIsDisabled)
    {
        isDisabled = mIsDisabled;
    }

    public void setHasBeenPlayed(boolean mHasBeenPlayed)
    {
        hasBeenPlayed = mHasBeenPlayed;
    }

    public boolean getHasBeenPlayed()
    {
        return hasBeenPlayed;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() { return height; }
}
