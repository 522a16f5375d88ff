// Stand-in for the Eapil fisheye renderer native library (com.eapil.lib): EapilRender.
package com.eapil.lib;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.opengles.GL10;

/**
 * Fisheye renderer. The native unwarping is not rebuilt: this keeps the video type, install
 * (fix) type and player type it is given, and its GLSurfaceView renderer clears the surface.
 */
public class EapilRender {
    private final Context context;
    private boolean initialized;
    private String videoId;
    private String videoParams;
    private int singleFishFixType;
    private EapilSingleFishPlayerType singleFishPlayerType = EapilSingleFishPlayerType.SINGLEFISH_BOWL_MODE;

    public EapilRender(Context context) {
        this.context = context;
    }

    public void initRender() {
        initialized = true;
    }

    /** The lens id and its calibration parameters. */
    public void setVideoType(String id, String params) {
        this.videoId = id;
        this.videoParams = params;
    }

    /** Wall, ceiling or desk install. */
    public void renderSetSingleFishFixType(int fixType) {
        this.singleFishFixType = fixType;
    }

    public void renderSetSingleFishPlayerType(EapilSingleFishPlayerType type) {
        this.singleFishPlayerType = type;
    }

    /** Makes a GLES 2 context for the GLSurfaceView. */
    public class EapilGLContextFactory implements GLSurfaceView.EGLContextFactory {
        private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;

        @Override
        public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig config) {
            int[] attribs = {EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE};
            return egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, attribs);
        }

        @Override
        public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
            egl.eglDestroyContext(display, context);
        }
    }

    /** Draws each frame; without the native unwarper it clears the surface to black. */
    public class EapilGLSurfaceRender implements GLSurfaceView.Renderer {
        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            GLES20.glClearColor(0f, 0f, 0f, 1f);
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            GLES20.glViewport(0, 0, width, height);
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        }
    }
}
