package com.taltalia.qvplayer.view;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The renderer of the common (non fish-eye) player view: it keeps the view's size and asks the
 * view to redraw when a frame is ready.
 */
public class GLFrameRenderer implements GLSurfaceView.Renderer {
    private final GLSurfaceView surfaceView;
    private int width;
    private int height;

    public GLFrameRenderer(GLSurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        this.width = width;
        this.height = height;
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }

    /** Redraws the view (a new frame, or a cleared screen). */
    public void update() {
        surfaceView.requestRender();
    }
}
