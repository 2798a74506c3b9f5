package com.games.lexso.sixhandedeuchre;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Log;

import java.io.IOException;

/**
 * Static helpers that build GL objects: shaders from the assets, programs, and textures from
 * drawables. They need the renderer's GL context, so they run on the GL thread. A failure is
 * logged and returns 0.
 */
public class OpenGLESUtils {

    /**
     * Compiles the shader source read from an asset file.
     */
    public static int loadShader(Context context, int type, String assetPath) {
        String source;
        try {
            source = new FileHandler(context).readFileToString(assetPath);
        } catch (IOException e) {
            Log.e(LogTagConstants.OPEN_GLES_UTILS, "Cannot read shader " + assetPath, e);
            return 0;
        }
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] == 0) {
            Log.e(LogTagConstants.OPEN_GLES_UTILS, "Cannot compile shader " + assetPath + ": " + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    /**
     * Links a vertex and a fragment shader into a program.
     */
    public static int loadProgram(int vertexShader, int fragmentShader) {
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);
        int[] linked = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linked, 0);
        if (linked[0] == 0) {
            Log.e(LogTagConstants.OPEN_GLES_UTILS, "Cannot link program: " + GLES20.glGetProgramInfoLog(program));
            GLES20.glDeleteProgram(program);
            return 0;
        }
        return program;
    }

    /**
     * Makes a texture from a drawable and returns its id. The image is not scaled for the screen
     * density, so it keeps its power-of-two size.
     */
    public static int loadTexture(Context context, int drawableId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), drawableId, options);
        int[] textureIds = new int[1];
        GLES20.glGenTextures(1, textureIds, 0);
        if (bitmap == null || textureIds[0] == 0) {
            Log.e(LogTagConstants.OPEN_GLES_UTILS, "Cannot load texture " + drawableId);
            return 0;
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[0]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        bitmap.recycle();
        return textureIds[0];
    }
}
