package com.taltalia.eye.publico.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image-only button that writes its word (its content description) under its image, so the word
 * shows and hides with the button.
 */
public class WordImageView extends AppCompatImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float textSize;

    public WordImageView(Context context) {
        this(context, null);
    }

    public WordImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF333333);
        paint.setTextAlign(Paint.Align.CENTER);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics());
        paint.setTextSize(textSize);
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom() + (int) Math.ceil(paint.getFontSpacing()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        CharSequence word = getContentDescription();
        int wordWidth = TextUtils.isEmpty(word) ? 0 : (int) Math.ceil(paint.measureText(word.toString())) + 4;
        if (wordWidth > getMeasuredWidth()) {
            setMeasuredDimension(resolveSize(wordWidth, widthMeasureSpec), getMeasuredHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CharSequence word = getContentDescription();
        if (!TextUtils.isEmpty(word)) {
            // A word wider than the view (one of a row's equal cells) is drawn smaller to fit it.
            paint.setTextSize(textSize);
            paint.setTextSize(textSize * Math.min(1f, getWidth() / (paint.measureText(word.toString()) + 2)));
            canvas.drawText(word.toString(), getWidth() / 2f, getHeight() - paint.descent(), paint);
        }
    }
}
