/*
 * A GLSurfaceView that keeps a fish-eye renderer and an int show mode for other code to read back,
 * and turns touches into callbacks. A tap detector and a pinch detector are made on the first
 * handled touch. Taps report down and double-tap to OnSurfaceTouchEvent, while pinches set
 * currentScale within 1 to 4 and report it to the zoom listener. update() resets the zoom to 1,
 * and onSizeChanged forwards each new size.
 */
package com.taltalia.qvplayer.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.eapil.lib.EapilRender;

/**
 * The player's GL view: it holds the fish-eye renderer when there is one and the show mode the
 * app chose.
 */
public class MyGLSurfaceView extends GLSurfaceView {
    private EapilRender fishEyesRender;
    private int showMode;
    /**
     * Kept within 1 to 4 by the pinch handler and reset to 1 by update(); because it is public,
     * other code can also write it directly.
     */
    public float currentScale = 1f;
    /**
     * When false, onTouchEvent returns false at once, so this view does not consume the touch and
     * no callback fires.
     */
    private boolean touchAble = true;
    /**
     * When false, only the tap detector sees events, so pinching leaves currentScale unchanged.
     */
    private boolean zoomEnabled = true;
    private boolean smartViewShow;
    private OnSurfaceTouchEvent onSurfaceTouchEvent;
    private OnViewZoomSizeChangeListener onViewZoomSizeChangeListener;
    private OnViewSizeChangeListener onViewSizeChangeListener;
    private OnSmartShowListener onSmartShowListener;
    /**
     * Created together with scaleGestureDetector, so a non-null value here means both are set.
     */
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleGestureDetector;

    public interface OnSurfaceTouchEvent {
        void onDown();

        void onDoubleTap();
    }

    public interface OnViewZoomSizeChangeListener {
        void onChange(float scale);
    }

    public interface OnViewSizeChangeListener {
        void onChange(int width, int height);
    }

    public interface OnSmartShowListener {
        void onChange(boolean show);
    }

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

    public void setTouchAble(boolean touchAble) {
        this.touchAble = touchAble;
    }

    public void setZoomEnabled(boolean zoomEnabled) {
        this.zoomEnabled = zoomEnabled;
    }

    public void setOnSurfaceTouchEvent(OnSurfaceTouchEvent listener) {
        this.onSurfaceTouchEvent = listener;
    }

    public void setOnViewZoomSizeChangeListener(OnViewZoomSizeChangeListener listener) {
        this.onViewZoomSizeChangeListener = listener;
    }

    public void setOnViewSizeChangeListener(OnViewSizeChangeListener listener) {
        this.onViewSizeChangeListener = listener;
    }

    public void setOnSmartShowListener(OnSmartShowListener listener) {
        this.onSmartShowListener = listener;
    }

    /**
     * The listener is called on every set, even when the value has not changed.
     */
    public void setSmartViewShow(boolean show) {
        this.smartViewShow = show;
        if (onSmartShowListener != null) {
            onSmartShowListener.onChange(show);
        }
    }

    /** Back to scale 1. */
    public void update() {
        currentScale = 1f;
        if (onViewZoomSizeChangeListener != null) {
            onViewZoomSizeChangeListener.onChange(currentScale);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (onViewSizeChangeListener != null) {
            onViewSizeChangeListener.onChange(w, h);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchAble) {
            return false;
        }
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    if (onSurfaceTouchEvent != null) onSurfaceTouchEvent.onDown();
                    return true;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    if (onSurfaceTouchEvent != null) onSurfaceTouchEvent.onDoubleTap();
                    return true;
                }
            });
            scaleGestureDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    // Multiplies the running scale by this step's factor and clamps the result. At
                    // 3.5, a factor of 1.2 gives 4.2, which is stored as 4; at 1, a factor of 0.8
                    // gives 0.8, which is stored as 1.
                    currentScale = Math.max(1f, Math.min(4f, currentScale * detector.getScaleFactor()));
                    if (onViewZoomSizeChangeListener != null) onViewZoomSizeChangeListener.onChange(currentScale);
                    return true;
                }
            });
        }
        // The pinch detector gets each event before the tap detector, and the tap detector gets
        // every event either way, so a pinch's first finger also fires onDown.
        if (zoomEnabled) {
            scaleGestureDetector.onTouchEvent(event);
        }
        gestureDetector.onTouchEvent(event);
        // While touch is enabled, every event is consumed, whatever the detectors returned.
        return true;
    }
}
