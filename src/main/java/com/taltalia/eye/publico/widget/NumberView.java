/*
 * Draws a red circle holding the count in white 9dp text on top of what WordImageView draws.
 */
package com.taltalia.eye.publico.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * Icon with its word and a count badge in its top-right corner; the badge shows only for a count above 0
 * ("99+" past 99).
 */
public class NumberView extends WordImageView {
    private int number;
    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NumberView(Context context) {
        this(context, null);
    }

    public NumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        badgePaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(9 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setNumber(int number) {
        this.number = number;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (number <= 0) return;
        // Counts above 99 show as 99+ so the badge stays small.
        String text = number > 99 ? "99+" : String.valueOf(number);
        // The radius is at least 0.8 of the text size and widens for longer text: at 18px text it
        // is at least 14.4, and a label measuring 30px gives 17.
        float radius = Math.max(textPaint.getTextSize() * 0.8f, textPaint.measureText(text) / 2 + 2);
        // Inset by the radius so the circle touches the padded top-right corner.
        float cx = getWidth() - getPaddingRight() - radius;
        float cy = getPaddingTop() + radius;
        canvas.drawCircle(cx, cy, radius, badgePaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Shifting the baseline by half of ascent plus descent centres the text vertically on cy.
        canvas.drawText(text, cx, cy - (fm.ascent + fm.descent) / 2, textPaint);
    }
}
