/*
 * Keeps one cell's surface and picture views in its play container. container() picks the first
 * child when it is a RelativeLayout, else the cell itself. addSurfaceView puts the surface view at
 * index 0 and records it. addIvPlayView uses that record to place the picture view just above it,
 * so both sit beneath any other children.
 */
package com.taltalia.eye.play.publico.widget.playwindow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.taltalia.qvplayer.view.MyGLSurfaceView;

/** One play window: holds the play container (first child) with the surface view and picture view at its bottom. */
public class PlayCellLayout extends RelativeLayout {
    private MyGLSurfaceView surfaceView;

    public PlayCellLayout(Context context) {
        super(context);
    }

    public PlayCellLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private RelativeLayout container() {
        return getChildAt(0) instanceof RelativeLayout ? (RelativeLayout) getChildAt(0) : this;
    }

    public void addSurfaceView(MyGLSurfaceView view) {
        // The previously recorded view is taken out first; the new one is then detached from any
        // other parent, since addView throws for a child that already has one.
        removeSurfaceView();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        surfaceView = view;
        // Index 0 draws it first, under the container's other children.
        container().addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void removeSurfaceView() {
        if (surfaceView != null && surfaceView.getParent() instanceof ViewGroup) {
            ((ViewGroup) surfaceView.getParent()).removeView(surfaceView);
        }
        surfaceView = null;
    }

    public MyGLSurfaceView getSurfaceView() {
        return surfaceView;
    }

    public void addIvPlayView(ImageView ivPlayView) {
        if (ivPlayView.getParent() instanceof ViewGroup) {
            ((ViewGroup) ivPlayView.getParent()).removeView(ivPlayView);
        }
        // Index 1 puts the picture right above a recorded surface view; with none recorded, it
        // goes to the bottom.
        container().addView(ivPlayView, surfaceView == null ? 0 : 1,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Makes the container fill this cell again after the cell size changed. */
    public void refreshPlayCellLayoutParams(RelativeLayout playContainer) {
        // The existing params object, with its rules and margins, is kept; only width and height
        // are reset, and setLayoutParams requests a new layout.
        ViewGroup.LayoutParams lp = playContainer.getLayoutParams();
        if (lp == null) {
            lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        lp.width = LayoutParams.MATCH_PARENT;
        lp.height = LayoutParams.MATCH_PARENT;
        playContainer.setLayoutParams(lp);
    }
}
