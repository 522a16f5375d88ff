/*
 * Draws a progress ring and moves its value either at once or through a linear ValueAnimator. Both
 * paths end in applyProgress, which clamps the value to 0..max, tells the progress listener about
 * whole-number changes, redraws, and fires the complete listener when max is crossed. progress,
 * lastReported and animator are the state these calls share. cancelAnimation runs before any new
 * value so only one animator drives the ring, and onDraw reads progress to size the arc.
 */
package com.taltalia.eye.publico.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Ring that shows progress out of a maximum (10 by default). setProgress(value, duration) animates
 * from the current value to the new one over duration milliseconds; the progress listener hears
 * every whole value on the way and the complete listener hears when the ring reaches the maximum.
 */
public class CircleProgressView extends View {
    public interface OnProgressListener {
        void onProgress(int progress);
    }

    public interface OnCompleteListener {
        void onComplete();
    }

    private float max = 10f;
    private float progress;
    /**
     * Last whole value given to the progress listener; -1 means none yet, so the first report
     * jumps straight to the current whole value.
     */
    private int lastReported = -1;
    private ValueAnimator animator;
    private OnProgressListener progressListener;
    private OnCompleteListener completeListener;
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stroke of 4dp converted to pixels; onDraw insets the ring by half of it.
        float stroke = 4 * getResources().getDisplayMetrics().density;
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(stroke);
        backPaint.setColor(Color.parseColor("#DDDDDD"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#2A7FFF"));
    }

    public void setMax(float max) {
        this.max = max;
        invalidate();
    }

    public int getProgress() {
        // Truncates, so 7.9 during an animation reads as 7.
        return (int) progress;
    }

    /** Sets the progress at once, stopping any running animation. */
    public void setProgress(int value) {
        cancelAnimation();
        applyProgress(value);
    }

    /** Animates from the current progress to value over duration milliseconds. */
    public void setProgress(int value, long duration) {
        cancelAnimation();
        // A zero or negative duration sets the value at once instead of animating.
        if (duration <= 0) {
            applyProgress(value);
            return;
        }
        // Starts from the current value, possibly one reached mid-animation, so a new target
        // continues from where the ring stands.
        animator = ValueAnimator.ofFloat(progress, value);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> applyProgress((Float) a.getAnimatedValue()));
        animator.start();
    }

    public void setProgressListener(OnProgressListener listener) {
        this.progressListener = listener;
    }

    public void setCompleteListener(OnCompleteListener listener) {
        this.completeListener = listener;
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private void applyProgress(float value) {
        float before = progress;
        // Clamped to 0..max, so 12 with max 10 becomes 10 and -1 becomes 0.
        progress = Math.max(0, Math.min(value, max));
        int whole = (int) progress;
        int step = whole > lastReported ? 1 : -1;
        // While animating after a first report, walks from lastReported one step at a time so no
        // whole value is skipped: from 2 to a frame at 4.3 it reports 3 then 4, and from 5 down to
        // 3.2 it reports 4 then 3. Without an animator, or before any report, only the current
        // whole value is reported.
        int next = (animator == null || lastReported < 0) ? whole : lastReported + step;
        while (whole != lastReported) {
            lastReported = next;
            if (progressListener != null) {
                progressListener.onProgress(next);
            }
            next += step;
        }
        invalidate();
        // Fires only on the update that crosses into max, so later updates that stay at max do not
        // repeat it.
        if (progress >= max && before < max && completeListener != null) {
            completeListener.onComplete();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animator so it no longer updates a view that has left the window.
        cancelAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke keeps the whole stroke inside the padded area.
        float half = progressPaint.getStrokeWidth() / 2;
        oval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawArc(oval, 0, 360, false, backPaint);
        if (max > 0) {
            // Starts at the top and sweeps clockwise; progress 2.5 of 10 gives 90 degrees. The max
            // check avoids dividing by zero.
            canvas.drawArc(oval, -90, 360f * progress / max, false, progressPaint);
        }
    }
}
