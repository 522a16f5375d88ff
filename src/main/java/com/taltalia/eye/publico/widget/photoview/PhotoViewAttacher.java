/*
 * Turns touches on one ImageView into view-level scale and translation. setScale applies the
 * clamped scale to scaleX and scaleY, and clampTranslation keeps the shifted view from showing
 * gaps at its edges. onTouch passes every event to the ScaleGestureDetector first, whose callbacks
 * call setScale, and then pans on one-finger moves only when the gesture began above 1x. The scale
 * field, the last touch point and the dragging flag carry state from event to event. cleanup
 * detaches the listener and resets the view, after which setScale only updates the field.
 */
package com.taltalia.eye.publico.widget.photoview;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Adds pinch zoom (1x to 4x) and, while zoomed, dragging to an ImageView. The scale listener hears
 * every scale change. Pinching below 1x and releasing springs back to 1x and tells the view
 * handler (exitPicZoomMode) with the scale reached. cleanup removes the zoom and the touch handling.
 */
public class PhotoViewAttacher implements View.OnTouchListener {

    public interface OnScaleChangeListener {
        void onScaleChanged(float scaleFactor);
    }

    /**
     * Lowest scale a pinch can reach; a value below 1 only lasts until the gesture ends, when
     * onScaleEnd springs back to 1.
     */
    private static final float MIN_PINCH_SCALE = 0.5f;
    private static final float MAX_SCALE = 4f;

    private ImageView imageView;
    private final ScaleGestureDetector scaleDetector;
    private OnScaleChangeListener onScaleChangeListener;
    private IViewHandler viewHandler;
    private float scale = 1f;
    private float lastX;
    private float lastY;
    private boolean dragging;

    @SuppressLint("ClickableViewAccessibility")
    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // getScaleFactor is the change since the previous callback, so multiplying
                // accumulates it: 1.0 × 1.1 × 1.1 gives 1.21.
                setScale(scale * detector.getScaleFactor());
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                if (scale < 1f) {
                    // Saved before the reset, because setScale(1f) overwrites scale and the
                    // handler must get the value actually reached, such as 0.7.
                    float reached = scale;
                    setScale(1f);
                    if (viewHandler != null) {
                        viewHandler.exitPicZoomMode(reached);
                    }
                }
            }
        });
        imageView.setOnTouchListener(this);
    }

    public void setOnScaleChangeListener(OnScaleChangeListener listener) {
        this.onScaleChangeListener = listener;
    }

    /** The screen to tell when the user pinches out of zoom mode. */
    public void setPlaybackFragmentQv(IViewHandler handler) {
        this.viewHandler = handler;
    }

    private void setScale(float newScale) {
        // Clamped into 0.5..4, so 5.0 becomes 4.0 and 0.3 becomes 0.5. The field is updated before
        // the null check, so it stays current even without a view.
        scale = Math.max(MIN_PINCH_SCALE, Math.min(newScale, MAX_SCALE));
        if (imageView == null) return;
        imageView.setScaleX(scale);
        imageView.setScaleY(scale);
        clampTranslation();
        if (onScaleChangeListener != null) {
            onScaleChangeListener.onScaleChanged(scale);
        }
    }

    private void clampTranslation() {
        // At scale s the view overhangs its bounds by (s-1)·size/2 on each side; a 1000 px wide
        // view at 2x may shift 500 px either way. At or below 1x the bound is 0, which recentres
        // the view.
        float maxX = Math.max(0, (scale - 1) * imageView.getWidth() / 2);
        float maxY = Math.max(0, (scale - 1) * imageView.getHeight() / 2);
        imageView.setTranslationX(Math.max(-maxX, Math.min(imageView.getTranslationX(), maxX)));
        imageView.setTranslationY(Math.max(-maxY, Math.min(imageView.getTranslationY(), maxY)));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // A multi-touch event or an active pinch counts as handled before any drag logic runs, so
        // the parent cannot take over mid-pinch.
        boolean handled = event.getPointerCount() > 1 || scaleDetector.isInProgress();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view itself moves while being
                // dragged, so coordinates relative to the view would shift with every step.
                lastX = event.getRawX();
                lastY = event.getRawY();
                // Dragging is decided once per gesture: a touch that starts at 1x never pans, even
                // if a pinch during it zooms in.
                dragging = scale > 1f;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging && event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    imageView.setTranslationX(imageView.getTranslationX() + event.getRawX() - lastX);
                    imageView.setTranslationY(imageView.getTranslationY() + event.getRawY() - lastY);
                    clampTranslation();
                    handled = true;
                }
                // The reference point is updated on every move, whether or not the view was
                // dragged, so a drag step never includes motion that happened during a pinch.
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        if (handled && v.getParent() != null) {
            // Keeps a scrolling parent from intercepting the rest of this gesture.
            v.getParent().requestDisallowInterceptTouchEvent(true);
        }
        return handled;
    }

    /** Puts the view back to 1x and stops handling its touches. */
    @SuppressLint("ClickableViewAccessibility")
    public void cleanup() {
        if (imageView == null) return;
        imageView.setOnTouchListener(null);
        imageView.setScaleX(1f);
        imageView.setScaleY(1f);
        imageView.setTranslationX(0);
        imageView.setTranslationY(0);
        // Once the view is dropped, later setScale calls update only the field.
        imageView = null;
        scale = 1f;
    }
}
