/*
 * Keeps the wheel's position as a current index plus a pixel offset, and draws rows around the
 * middle band from those two. A drag feeds scrollBy directly, a fling runs an animator that feeds
 * scrollBy the same way, and when either ends snap animates the offset back to zero and only then
 * notifies. At most one animator runs at a time, held in animator. cancelAnimation clears that
 * field before cancelling, and a cancelled run neither snaps nor notifies; touching, setAdapter
 * and setCurrentItem all stop it.
 */
package com.taltalia.eye.publico.pickerView.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.taltalia.eye.publico.pickerView.adapter.WheelAdapter;
import com.taltalia.eye.publico.pickerView.listener.OnItemSelectedListener;

/**
 * Vertical wheel of items. The item in the middle band is the current item; dragging or flinging
 * moves through the items (wrapping round when cyclic) and, once the wheel settles, the listener
 * hears the new current item. setCurrentItem moves without notifying.
 */
public class WheelView extends View {
    private WheelAdapter<?> adapter;
    /**
     * Row shown in the middle band; setAdapter, setCurrentItem and scrollBy keep it between 0 and
     * count - 1.
     */
    private int currentItem;
    /** Pixels the content is dragged upward from the current item's rest position. */
    private float offset;
    private boolean cyclic = true;
    private int gravity = Gravity.CENTER;
    private int textColorCenter = 0xFF2A2A2A;
    private int textColorOut = 0xFFA8A8A8;
    private int dividerColor = 0xFFD5D5D5;
    private float lineSpacingMultiplier = 1.6f;
    private int itemsVisibleCount = 7;
    private String label;
    private boolean centerLabel = true;
    private OnItemSelectedListener onItemSelectedListener;

    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintOut = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintDivider = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    /**
     * The fling or snap animation now running, or null.
     */
    private ValueAnimator animator;
    /**
     * Y of the previous touch event, so each move scrolls by the distance since the last one.
     */
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Default size of 18 sp, converted to pixels with the screen's metrics; setTextSize
        // replaces it.
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        paintCenter.setTextSize(textSize);
        paintOut.setTextSize(textSize);
        paintDivider.setStrokeWidth(1);
        applyColors();
        // Only onFling is overridden, so the detector reports true just for a fling, and
        // onTouchEvent then skips its own handling of that event.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                fling(velocityY);
                return true;
            }
        });
    }

    /**
     * The constructor and every color setter go through here, since the colors live in the paints
     * used for drawing.
     */
    private void applyColors() {
        paintCenter.setColor(textColorCenter);
        paintOut.setColor(textColorOut);
        paintDivider.setColor(dividerColor);
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        cancelAnimation();
        this.adapter = adapter;
        offset = 0;
        int count = getItemsCount();
        // Keeps the old index if the new list still has it, otherwise moves to the last item; an
        // empty list gives 0.
        if (currentItem >= count) currentItem = Math.max(0, count - 1);
        requestLayout();
        invalidate();
    }

    public WheelAdapter<?> getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) return 0;
        // Clamped into 0..count - 1; with no items the answer is 0.
        return Math.max(0, Math.min(currentItem, count - 1));
    }

    public void setCurrentItem(int item) {
        cancelAnimation();
        int count = getItemsCount();
        // For example, item 9 on a list of 5 becomes 4, and -3 becomes 0.
        currentItem = count == 0 ? 0 : Math.max(0, Math.min(item, count - 1));
        offset = 0;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
    }

    public void setTextColorCenter(int color) {
        this.textColorCenter = color;
        applyColors();
        invalidate();
    }

    public void setTextColorOut(int color) {
        this.textColorOut = color;
        applyColors();
        invalidate();
    }

    public void setDividerColor(int color) {
        this.dividerColor = color;
        applyColors();
        invalidate();
    }

    public void setTextSize(float sp) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
        paintCenter.setTextSize(px);
        paintOut.setTextSize(px);
        requestLayout();
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        paintCenter.setTypeface(typeface);
        paintOut.setTypeface(typeface);
        invalidate();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        // Zero or negative values are ignored, since the row height is the font height times this
        // value.
        if (multiplier > 0) {
            this.lineSpacingMultiplier = multiplier;
            requestLayout();
            invalidate();
        }
    }

    /** Number of rows shown; an even count is raised to the next odd one so there is a middle row. */
    public void setItemsVisibleCount(int count) {
        if (count > 0) {
            // Zero or negative counts are ignored; 4 becomes 5 and 7 stays 7.
            this.itemsVisibleCount = count % 2 == 0 ? count + 1 : count;
            requestLayout();
            invalidate();
        }
    }

    /** Text after the item: after the middle item only when centerLabel, otherwise after every item. */
    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void isCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float getItemHeight() {
        Paint.FontMetrics fm = paintCenter.getFontMetrics();
        // The font's ascent-to-descent span times the spacing: a 25 px span at 1.6 gives 40 px
        // rows, which drawing, measuring and scrolling all use.
        return (fm.descent - fm.ascent) * lineSpacingMultiplier;
    }

    private String getText(int index) {
        Object item = adapter.getItem(index);
        return item == null ? "" : item.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Tall enough for itemsVisibleCount rows, e.g. 7 rows of 40 px give 280 px plus padding.
        int height = (int) Math.ceil(getItemHeight() * itemsVisibleCount) + getPaddingTop() + getPaddingBottom();
        int width = getPaddingLeft() + getPaddingRight();
        // Width fits the widest item with the label appended, measured with the center paint.
        for (int i = 0; i < getItemsCount(); i++) {
            width = Math.max(width, (int) Math.ceil(paintCenter.measureText(getText(i) + (label == null ? "" : label)))
                    + getPaddingLeft() + getPaddingRight());
        }
        // resolveSize lets an exact or at-most spec from the parent override these wanted sizes.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = getItemHeight();
        float centerY = getHeight() / 2f;
        float top = centerY - itemHeight / 2;
        float bottom = centerY + itemHeight / 2;
        // The two dividers bound the middle band, one row tall around the vertical center; they
        // are drawn even when there are no items.
        canvas.drawLine(0, top, getWidth(), top, paintDivider);
        canvas.drawLine(0, bottom, getWidth(), bottom, paintDivider);
        int count = getItemsCount();
        if (count == 0) return;
        // One row beyond half the visible count on each side, e.g. 4 for 7 rows, so rows sliding
        // in at the edges while offset is nonzero are drawn too.
        int half = itemsVisibleCount / 2 + 1;
        Paint.FontMetrics fm = paintCenter.getFontMetrics();
        // Ascent is negative, so this shift puts the middle of the glyph box on y instead of the
        // baseline.
        float baselineShift = -(fm.ascent + fm.descent) / 2;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic) {
                // The double modulo wraps negatives, e.g. index -1 with 5 items gives 4.
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            // Row i sits i rows from the center, moved up by offset; with offset 15 and 40 px
            // rows, row 0 is drawn at centerY - 15.
            float y = centerY + i * itemHeight - offset;
            // A row counts as current while its center is within half a row of the middle, so its
            // color switches as it crosses a divider.
            boolean inCenter = Math.abs(y - centerY) < itemHeight / 2;
            Paint paint = inCenter ? paintCenter : paintOut;
            String text = getText(index);
            if (label != null && (!centerLabel || inCenter)) {
                text = text + label;
            }
            float textWidth = paint.measureText(text);
            float x;
            int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
            if (horizontal == Gravity.LEFT || horizontal == Gravity.START) {
                x = getPaddingLeft();
            } else if (horizontal == Gravity.RIGHT || horizontal == Gravity.END) {
                x = getWidth() - getPaddingRight() - textWidth;
            } else {
                x = (getWidth() - textWidth) / 2;
            }
            canvas.drawText(text, x, y + baselineShift, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With nothing to scroll the event is not consumed, so the parent gets it.
        if (getItemsCount() == 0) return false;
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Touching stops a running fling or snap at once, without notifying.
                cancelAnimation();
                lastY = event.getY();
                // Keeps a scrolling parent from taking over the vertical drag.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up gives a positive step, pushing the content up toward later
                // items.
                scrollBy(lastY - event.getY());
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(false);
                // Snaps only when no animation is running.
                if (animator == null) snap();
                return true;
            default:
                return true;
        }
    }

    /** Moves the content up by dy pixels, stepping the current item as whole rows pass. */
    private void scrollBy(float dy) {
        int count = getItemsCount();
        float itemHeight = getItemHeight();
        offset += dy;
        // Each half row passed steps one item and pulls the offset back by a row: with 40 px rows
        // an offset of 25 becomes the next item with offset -15, so the offset stays within half a
        // row.
        while (offset >= itemHeight / 2) {
            if (!cyclic && currentItem >= count - 1) {
                // Without cycling, the last item stops the wheel with the offset held at half a
                // row, and snapping then returns to that item.
                offset = Math.min(offset, itemHeight / 2);
                break;
            }
            // Cyclic steps wrap, e.g. from item 4 of 5 to item 0.
            currentItem = cyclic ? (currentItem + 1) % count : currentItem + 1;
            offset -= itemHeight;
        }
        while (offset <= -itemHeight / 2) {
            if (!cyclic && currentItem <= 0) {
                offset = Math.max(offset, -itemHeight / 2);
                break;
            }
            currentItem = cyclic ? (currentItem - 1 + count) % count : currentItem - 1;
            offset += itemHeight;
        }
        invalidate();
    }

    private void fling(float velocityY) {
        cancelAnimation();
        // The distance is 0.3 times the fling speed, with the sign flipped because offset grows as
        // content moves up; -2000 px/s gives 600 px, 15 rows of 40 px, over 600 ms.
        final float distance = -velocityY * 0.3f;
        animator = ValueAnimator.ofFloat(0, distance);
        animator.setDuration(600);
        animator.setInterpolator(new DecelerateInterpolator());
        // Each frame passes scrollBy only the change since the previous frame, kept in a one-slot
        // array the lambda can update, so rows step just as in a drag.
        final float[] last = {0};
        animator.addUpdateListener(a -> {
            float value = (Float) a.getAnimatedValue();
            scrollBy(value - last[0]);
            last[0] = value;
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // Android's cancel also fires onAnimationEnd, so this flag stops a cancelled fling
            // from snapping.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Cleared before snap, so snap's cancelAnimation does not act on the finished
                // fling.
                animator = null;
                if (!cancelled) snap();
            }
        });
        animator.start();
    }

    /** Brings the current item back to rest in the middle band, then notifies the listener. */
    private void snap() {
        cancelAnimation();
        // Already at rest, so the listener is told at once.
        if (offset == 0) {
            notifySelected();
            return;
        }
        // Since scrollBy keeps the offset within half a row, this moves back at most half a row,
        // over 150 ms.
        animator = ValueAnimator.ofFloat(offset, 0);
        animator.setDuration(150);
        animator.addUpdateListener(a -> {
            offset = (Float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animator = null;
                // A snap cancelled by a touch or by a new position does not notify.
                if (!cancelled) {
                    // Set to exactly 0 so the wheel rests centered when the listener hears of it.
                    offset = 0;
                    invalidate();
                    notifySelected();
                }
            }
        });
        animator.start();
    }

    private void notifySelected() {
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(getCurrentItem());
        }
    }

    private void cancelAnimation() {
        if (animator != null) {
            ValueAnimator a = animator;
            // Cleared before cancel, which runs the cancel and end callbacks right away; their
            // cancelled flags keep them from snapping or notifying.
            animator = null;
            a.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops animator callbacks from scrolling or notifying once the view is off the window.
        cancelAnimation();
        super.onDetachedFromWindow();
    }
}
