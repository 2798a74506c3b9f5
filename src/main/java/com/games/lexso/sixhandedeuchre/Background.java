package com.games.lexso.sixhandedeuchre;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * Draws one textured quad made of four vertices and two triangles, using the card vertex shader
 * with the background fragment shader.
 */
public class Background {

    private float bkgrCoords[] = {
            2.0f,  -2.0f, 0,    // bottom right
            -2.0f,  -2.0f, 0,   // bottom left
            2.0f, 2.0f, 0,  // top right
            -2.0f,  2.0f, 0}; // top left

    /**
     * Indexes the four vertices by position: (top right, top left, bottom left) and (bottom right,
     * top right, bottom left) together cover the rectangle.
     */
    private short drawOrder[] = { 2, 3, 1, 0, 2, 1}; // max 32767

    /**
     * Each pair belongs to the vertex at the same index in the coordinate array, so bottom
     * vertices take t = 1 and top vertices take t = 0.
     */
    private float textureCoords[] = {
            1.0f, 1.0f,
            0.0f, 1.0f,
            1.0f, 0.0f,
            0.0f, 0.0f
    };


    private FloatBuffer vertexBuffer;
    private FloatBuffer textureBuffer;
    private ShortBuffer drawOrderBuffer;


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

    /**
     * The array replaces the default one and is kept by reference. It must hold four x,y,z
     * vertices in the order bottom right, bottom left, top right, top left, because drawOrder and
     * textureCoords are tied to those positions.
     */
    public Background(Context mContext, float bkgrCoord[]) {
        context = mContext;
        bkgrCoords = bkgrCoord;
    }

    /**
     * Needs a current GL context and must run before draw(), which relies on the buffers, program
     * and locations set here.
     */
    public void initialize() {
        // initialise buffers
        createBuffers();

        // Load the vertex shader
        int vertShader = OpenGLESUtils.loadShader(context, GLES20.GL_VERTEX_SHADER, "shader/card_vertex_shader.txt");

        // Load the fragment shader
        int fragShader = OpenGLESUtils.loadShader(context, GLES20.GL_FRAGMENT_SHADER, "shader/bg_fragment_shader.txt");

        // Create the shader program
        mProgram = OpenGLESUtils.loadProgram(vertShader, fragShader);

        // obtain the location of the uniforms and attributes set up in the shaders

        mVerPosition = GLES20.glGetAttribLocation(mProgram, "aPosition");
        mTexPosition =  GLES20.glGetAttribLocation(mProgram, "aCoord");
        mUSampler = GLES20.glGetUniformLocation(mProgram, "uSampler");
        mMVPMatrix = GLES20.glGetUniformLocation(mProgram,"uMVPMatrix");
        // Load the texture
        mTextureID = OpenGLESUtils.loadTexture(context, R.drawable.background);

        GLES20.glUseProgram(mProgram);
    }



    public void draw() {
        GLES20.glUseProgram(mProgram);
        Matrix.setIdentityM(mModelMatrix, 0);

        // Standard alpha blending, so transparent texels let what is already drawn show through.
        GLES20.glEnable(GLES20.GL_BLEND);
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


        // MVP = projection * view * model. With an identity model matrix the quad sits exactly at
        // its given coordinates. The result overwrites the shared GameRenderer.mMVPMatrix.
        Matrix.multiplyMM(mModelViewMatrix, 0, GameRenderer.mViewMatrix, 0, mModelMatrix, 0);
        Matrix.multiplyMM(GameRenderer.mMVPMatrix, 0, GameRenderer.mProjectionMatrix, 0, mModelViewMatrix, 0);
        GLES20.glUniformMatrix4fv(mMVPMatrix,1,false, GameRenderer.mMVPMatrix,0);

        // The count of 6 must match drawOrder's length.
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, 6, GLES20.GL_UNSIGNED_SHORT, drawOrderBuffer);

    }

    /**
     * GL reads these buffers from their current position, so each one is rewound after put()
     * advances it.
     */
    private void createBuffers() {
        // initialize vertex byte buffer for shape coordinates
        // number of coordinates * 4 (!!) as a float is 4 bytes
        ByteBuffer buffer1 = ByteBuffer.allocateDirect(bkgrCoords.length * 4);
        // use the device hardware's native byte order
        buffer1.order(ByteOrder.nativeOrder());

        // create a floating point buffer from the ByteBuffer
        vertexBuffer = buffer1.asFloatBuffer();

        // add the coordinates to the FloatBuffer
        vertexBuffer.put(bkgrCoords);
        // set the buffer to read the first coordinate
        vertexBuffer.position(0);

        ByteBuffer buffer2 = ByteBuffer.allocateDirect(textureCoords.length * 4);
        buffer2.order(ByteOrder.nativeOrder());

        textureBuffer = buffer2.asFloatBuffer();
        textureBuffer.put(textureCoords);
        textureBuffer.position(0);

        // Two bytes per short index.
        ByteBuffer buffer3 = ByteBuffer.allocateDirect(drawOrder.length * 2);
        buffer3.order(ByteOrder.nativeOrder());

        drawOrderBuffer = buffer3.asShortBuffer();

        drawOrderBuffer.put(drawOrder);
        drawOrderBuffer.position(0);


    }

}
