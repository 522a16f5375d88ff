/*
 * Draws a light grey disc filling the shorter side of the view, with a darker disc a third its
 * radius at the centre unless setHaveMiddleBtn(false) is called. It also holds a PopupWindow,
 * which dismissDialog closes only while it is showing.
 */
package com.taltalia.eye.play.publico.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

/** Round PTZ direction pad, with an optional middle button. */
public class MyPtzControllerView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean haveMiddleBtn = true;
    private PopupWindow dialog;

    public MyPtzControllerView(Context context) {
        super(context);
    }

    public MyPtzControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHaveMiddleBtn(boolean haveMiddleBtn) {
        this.haveMiddleBtn = haveMiddleBtn;
        invalidate();
    }

    public void setDialog(PopupWindow dialog) {
        this.dialog = dialog;
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius comes from the shorter half so the disc fits, e.g. 300 by 200 gives centre
        // (150, 100), radius 100 and a middle disc of about 33.
        float r = Math.min(cx, cy);
        // One Paint is reused, so its colour is set before each circle.
        paint.setColor(Color.LTGRAY);
        canvas.drawCircle(cx, cy, r, paint);
        if (haveMiddleBtn) {
            paint.setColor(Color.GRAY);
            canvas.drawCircle(cx, cy, r / 3, paint);
        }
    }
}
