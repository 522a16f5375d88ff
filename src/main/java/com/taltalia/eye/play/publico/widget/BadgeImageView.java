/*
 * Image button that draws short red text over its top right corner after its normal drawing;
 * setBadgeTextValue swaps the text and redraws.
 */
package com.taltalia.eye.play.publico.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.taltalia.eye.publico.widget.WordImageView;

/** Image button with its word and a small text badge at its top right corner (e.g. the playback speed). */
public class BadgeImageView extends WordImageView {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String badgeText;

    public BadgeImageView(Context context) {
        this(context, null);
    }

    public BadgeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.RED);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        // 10 sp, since scaled density follows the user's font size setting.
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setBadgeTextValue(String text) {
        badgeText = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!TextUtils.isEmpty(badgeText)) {
            // Right alignment ends the text at the right edge, and a baseline at minus the ascent
            // puts its top at the view's top; null or empty text draws nothing.
            canvas.drawText(badgeText, getWidth(), -textPaint.ascent(), textPaint);
        }
    }
}
