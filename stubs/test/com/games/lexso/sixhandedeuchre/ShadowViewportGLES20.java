/*
 * Stand-in for the GL device's viewport, for Robolectric (whose GLES20 answers nothing to
 * glGetIntegerv): it keeps what glViewport was given and hands it back for GL_VIEWPORT, as a
 * device does, so touchEvent can unproject touches. Registered in robolectric.properties.
 */
package com.games.lexso.sixhandedeuchre;

import android.opengl.GLES20;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowGLES20;

@Implements(GLES20.class)
public class ShadowViewportGLES20 extends ShadowGLES20 {

    private static final int[] viewport = new int[4];

    @Implementation
    protected static void glViewport(int x, int y, int width, int height) {
        viewport[0] = x;
        viewport[1] = y;
        viewport[2] = width;
        viewport[3] = height;
    }

    @Implementation
    protected static void glGetIntegerv(int pname, int[] params, int offset) {
        if (pname == GLES20.GL_VIEWPORT) {
            System.arraycopy(viewport, 0, params, offset, 4);
        }
    }

    @Resetter
    public static void reset() {
        java.util.Arrays.fill(viewport, 0);
    }
}
