/*
 * Draws a vertical strip of strings and reports which one a finger is over. setDataResource
 * supplies the strings and clears the selection; onMeasure asks for one row per string, onDraw
 * spreads the rows over the real height, and onTouchEvent maps the touch's y onto those same rows.
 * selectIndex holds the row under the finger and is reset when the gesture ends.
 */
package com.taltalia.eye.account.tool.sidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SideBar extends View {

    private String[] letters = new String[0];
    /**
     * Rows within this distance of the selected row, itself included, are drawn bold: with 2, the
     * selected row and one row on each side.
     */
    private int scaleItemCount = 1;
    private int selectIndex = -1;
    private ISideBarSelectCallBack callBack;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setDataResource(String[] data) {
        letters = data == null ? new String[0] : data;
        selectIndex = -1;
        requestLayout();
        invalidate();
    }

    public void setScaleItemCount(int count) {
        scaleItemCount = Math.max(1, count);
        invalidate();
    }

    public void setOnStrSelectCallBack(ISideBarSelectCallBack callBack) {
        this.callBack = callBack;
    }

    private float itemHeight() {
        // With 26 strings in a 260 px tall view without padding each row is 10 px; an empty list
        // gives 0, which onTouchEvent never divides by.
        return letters.length == 0 ? 0 : (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / letters.length;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each row asks for 1.6 times the text size, so 24 px text asks for 38 px per row.
        int itemPx = (int) (paint.getTextSize() * 1.6f);
        int w = resolveSize((int) (paint.getTextSize() * 2) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int h = resolveSize(itemPx * letters.length + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = itemHeight();
        float x = getWidth() / 2f;
        for (int i = 0; i < letters.length; i++) {
            boolean near = selectIndex >= 0 && Math.abs(i - selectIndex) < scaleItemCount;
            paint.setColor(i == selectIndex ? Color.BLUE : Color.DKGRAY);
            paint.setFakeBoldText(near);
            // Subtracting half of ascent plus descent centers the text on the row's middle.
            float y = getPaddingTop() + h * i + h / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(letters[i], x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.length == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int index = (int) ((event.getY() - getPaddingTop()) / itemHeight());
                // A touch above or below the strip is clamped to the first or last row.
                index = Math.max(0, Math.min(letters.length - 1, index));
                // Only a change of row calls back, so moving within one row fires nothing.
                if (index != selectIndex) {
                    selectIndex = index;
                    if (callBack != null) {
                        callBack.onSelectStr(index, letters[index]);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selectIndex = -1;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
