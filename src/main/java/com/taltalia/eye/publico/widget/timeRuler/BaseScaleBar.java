package com.taltalia.eye.publico.widget.timeRuler;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.TimeZone;

/**
 * Horizontal scale of time values (epoch milliseconds) with a fixed cursor in the middle. Ticks are
 * drawn upward from the baseline every scale range, longer ones every key scale range (aligned to
 * local time), with labels under the baseline as the TickMarkStrategy decides. Dragging moves the
 * scale under the cursor (reported to the OnCursorListener), pinching zooms between the minimum
 * screen span (10 minutes across the width) and 24 hours.
 */
public abstract class BaseScaleBar extends View {

    /** Decides the label, colour and size of each tick. */
    public interface TickMarkStrategy {
        /** Whether the tick at value gets a label; large is true for key ticks. */
        boolean disPlay(long value, boolean large);

        @NonNull
        String getScaleValue(long value, boolean large);

        int getColor(long value, boolean large);

        float getSize(long value, boolean large, float textSize);
    }

    /** Hears the cursor value: changes, and the start and end of a user drag. */
    public interface OnCursorListener {
        void onProgressChanged(long progress, boolean fromUser);

        void onStartTrackingTouch(long progress);

        void onStopTrackingTouch(long progress);
    }

    /** Direction of a zoom passed to onScale. */
    public enum ScaleMode {
        ZOOM_IN, ZOOM_OUT
    }

    private static final long MIN_SCREEN_SPAN = 10 * 60 * 1000L;
    private static final long MAX_SCREEN_SPAN = 24 * 60 * 60 * 1000L;
    /** Screen spans at scale steps 0, 200, 400, 600 and 800 (see setScale). */
    private static final long[] STEP_SPANS = {8 * 3600000L, 2 * 3600000L, 3600000L, 30 * 60000L, 15 * 60000L};

    protected long mCursorValue;
    protected float mCursorPosition;
    /** True while the zone-select frame is shown. */
    protected boolean isSelectTimeArea;

    private long mRangeStart;
    private long mRangeEnd = Long.MAX_VALUE;
    private long mKeyScaleRange = 3600000L;
    private long mScaleRange = 30 * 60000L;
    /** Minimum screen span divided by the current screen span (1 = most zoomed in). */
    private float mScaleRatio = 1f;
    private final float keyTickHeight;
    private final float tickHeight;
    private final float tickTextSize;
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TickMarkStrategy tickMarkStrategy;
    private OnCursorListener onCursorListener;
    private final ScaleGestureDetector scaleDetector;
    private boolean tracking;
    private boolean scaling;
    private float lastX;
    private ValueAnimator scaleAnimator;

    public BaseScaleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        keyTickHeight = SizeUtils.dp2px(context, 12);
        tickHeight = SizeUtils.dp2px(context, 6);
        tickTextSize = SizeUtils.sp2px(context, 10);
        tickPaint.setColor(Color.GRAY);
        tickPaint.setStrokeWidth(SizeUtils.dp2px(context, 1));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(tickTextSize);
        cursorPaint.setColor(Color.RED);
        cursorPaint.setStrokeWidth(SizeUtils.dp2px(context, 1.5f));
        mCursorValue = System.currentTimeMillis();
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                scaling = true;
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                setScaleRatio(mScaleRatio * factor);
                BaseScaleBar.this.onScale(factor >= 1 ? ScaleMode.ZOOM_IN : ScaleMode.ZOOM_OUT, getUnitPixel());
                return true;
            }
        });
    }

    // ---- hooks for subclasses

    /** Called after a zoom gesture step with the new pixels per millisecond. */
    protected void onScale(ScaleMode mode, float unit) {
    }

    /** Called after the ticks are drawn, before the selection frame and the cursor. */
    protected void onEndTickDraw(Canvas canvas) {
    }

    /** Draws the zone-select frame; called only in zone-select mode. */
    protected void drawSelectTimeArea(Canvas canvas, float cursorX) {
    }

    /** Draws the cursor line at x for the cursor value. */
    protected void drawCursor(Canvas canvas, float x, long value) {
        canvas.drawLine(x, 0, x, getBaselinePosition(), cursorPaint);
    }

    /** Height the content needs at the given scale: the key ticks plus the labels under them. */
    protected int calcContentHeight(float scale) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        return (int) ((keyTickHeight + (fm.bottom - fm.top) + tickHeight) / scale + .5f);
    }

    // ---- settings

    public void setTickMarkStrategy(TickMarkStrategy strategy) {
        this.tickMarkStrategy = strategy;
        invalidate();
    }

    public void setOnCursorListener(OnCursorListener listener) {
        this.onCursorListener = listener;
    }

    /** Limits the cursor to [start, end]. */
    public void setRange(long start, long end) {
        mRangeStart = start;
        mRangeEnd = end;
        mCursorValue = clamp(mCursorValue);
        invalidate();
    }

    /** Key ticks every keyScaleRange milliseconds, ticks every scaleRange milliseconds. */
    public void updateScaleInfo(long keyScaleRange, long scaleRange) {
        mKeyScaleRange = keyScaleRange;
        mScaleRange = scaleRange;
        invalidate();
    }

    /** Zoom as minimum screen span over screen span, kept between 10 minutes and 24 hours across. */
    public void setScaleRatio(float ratio) {
        float min = (float) MIN_SCREEN_SPAN / MAX_SCREEN_SPAN;
        mScaleRatio = Math.max(min, Math.min(1f, ratio));
        invalidate();
    }

    /**
     * Sets the zoom by step: 0 shows 8 hours across, 200 two hours, 400 one hour, 600 30 minutes and
     * 800 15 minutes (steps in between are interpolated). With smooth the zoom is animated.
     */
    public void setScale(int step, boolean smooth) {
        float pos = Math.max(0, Math.min(step, 800)) / 200f;
        int i = Math.min((int) pos, STEP_SPANS.length - 2);
        float f = pos - i;
        double span = Math.exp(Math.log(STEP_SPANS[i]) * (1 - f) + Math.log(STEP_SPANS[i + 1]) * f);
        float target = (float) (getMinScreenSpanValue() / span);
        if (scaleAnimator != null) scaleAnimator.cancel();
        if (smooth) {
            scaleAnimator = ValueAnimator.ofFloat(mScaleRatio, target);
            scaleAnimator.setDuration(200);
            scaleAnimator.addUpdateListener(a -> setScaleRatio((Float) a.getAnimatedValue()));
            scaleAnimator.start();
        } else {
            setScaleRatio(target);
        }
    }

    public long getMinScreenSpanValue() {
        return MIN_SCREEN_SPAN;
    }

    /** Moves the cursor to value, unless the user is dragging the scale. */
    public void setCursorValue(long value) {
        if (tracking || scaling) return;
        mCursorValue = clamp(value);
        if (onCursorListener != null) {
            onCursorListener.onProgressChanged(mCursorValue, false);
        }
        invalidate();
    }

    public long getCursorValue() {
        return mCursorValue;
    }

    /** Ends any drag or zoom in progress, so the cursor follows setCursorValue again. */
    public void setResetStatus() {
        tracking = false;
        scaling = false;
        if (scaleAnimator != null) {
            scaleAnimator.cancel();
            scaleAnimator = null;
        }
        invalidate();
    }

    /** Shows or hides the zone-select frame. */
    public void setZoneSelectMode(boolean selectMode) {
        isSelectTimeArea = selectMode;
        invalidate();
    }

    // ---- geometry

    /** Pixels per millisecond at the current zoom. */
    public float getUnitPixel() {
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        return width * mScaleRatio / MIN_SCREEN_SPAN;
    }

    public float getCursorPosition() {
        return mCursorPosition;
    }

    /** y of the line the ticks stand on; the labels go under it. */
    public float getBaselinePosition() {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        return getHeight() - getPaddingBottom() - (fm.bottom - fm.top);
    }

    public float getKeyTickHeight() {
        return keyTickHeight;
    }

    private long clamp(long value) {
        return Math.max(mRangeStart, Math.min(value, mRangeEnd));
    }

    // ---- measuring and drawing

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = resolveSize(calcContentHeight(1f) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mCursorPosition = w / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mCursorPosition = getWidth() / 2f;
        float unit = getUnitPixel();
        float baseline = getBaselinePosition();
        canvas.drawLine(0, baseline, getWidth(), baseline, tickPaint);
        if (mScaleRange > 0 && unit > 0) {
            long leftValue = mCursorValue - (long) (mCursorPosition / unit);
            long rightValue = mCursorValue + (long) ((getWidth() - mCursorPosition) / unit);
            long tz = TimeZone.getDefault().getOffset(mCursorValue);
            long first = Math.floorDiv(leftValue + tz, mScaleRange) * mScaleRange - tz;
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            for (long value = first; value <= rightValue + mScaleRange; value += mScaleRange) {
                float x = (value - mCursorValue) * unit + mCursorPosition;
                boolean large = mKeyScaleRange > 0 && Math.floorMod(value + tz, mKeyScaleRange) == 0;
                canvas.drawLine(x, baseline, x, baseline - (large ? keyTickHeight : tickHeight), tickPaint);
                if (tickMarkStrategy != null && tickMarkStrategy.disPlay(value, large)) {
                    textPaint.setColor(tickMarkStrategy.getColor(value, large));
                    textPaint.setTextSize(tickMarkStrategy.getSize(value, large, tickTextSize));
                    canvas.drawText(tickMarkStrategy.getScaleValue(value, large), x, baseline - fm.top, textPaint);
                    textPaint.setTextSize(tickTextSize);
                }
            }
        }
        onEndTickDraw(canvas);
        if (isSelectTimeArea) {
            drawSelectTimeArea(canvas, mCursorPosition);
        }
        drawCursor(canvas, mCursorPosition, mCursorValue);
    }

    // ---- touch

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                tracking = true;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                if (onCursorListener != null) onCursorListener.onStartTrackingTouch(mCursorValue);
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                scaling = true;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!scaling && event.getPointerCount() == 1) {
                    float dx = event.getX() - lastX;
                    long newValue = clamp(mCursorValue - (long) (dx / getUnitPixel()));
                    if (newValue != mCursorValue) {
                        mCursorValue = newValue;
                        if (onCursorListener != null) onCursorListener.onProgressChanged(mCursorValue, true);
                        invalidate();
                    }
                }
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasTracking = tracking;
                tracking = false;
                scaling = false;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(false);
                if (wasTracking && onCursorListener != null) onCursorListener.onStopTrackingTouch(mCursorValue);
                return true;
            default:
                return true;
        }
    }
}
