package com.taltalia.qvplayer.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import com.eapil.lib.EapilRender;

/**
 * The player's GL view: it holds the fish-eye renderer when there is one and the show mode the
 * app chose.
 */
public class MyGLSurfaceView extends GLSurfaceView {
    private EapilRender fishEyesRender;
    private int showMode;

    public MyGLSurfaceView(Context context) {
        super(context);
    }

    public MyGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EapilRender getFishEyesRender() {
        return fishEyesRender;
    }

    public void setFishEyesRender(EapilRender fishEyesRender) {
        this.fishEyesRender = fishEyesRender;
    }

    public int getShowMode() {
        return showMode;
    }

    public void setShowMode(int showMode) {
        this.showMode = showMode;
    }
}
