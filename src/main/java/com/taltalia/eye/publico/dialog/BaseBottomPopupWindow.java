package com.taltalia.eye.publico.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import razerdp.basepopup.BasePopupWindow;

/**
 * A popup that slides in at the bottom of the screen. Subclasses build its content in
 * onCreateContentView, which runs once, when the popup is first shown or its PopupWindow is first
 * asked for (callers set the PopupWindow up before they show it).
 */
public abstract class BaseBottomPopupWindow extends BasePopupWindow {

    private boolean contentCreated;

    public BaseBottomPopupWindow(Context context) {
        super(context);
        setPopupGravity(Gravity.BOTTOM);
    }

    public BaseBottomPopupWindow(Context context, int width, int height) {
        super(context, width, height);
        setPopupGravity(Gravity.BOTTOM);
    }

    /**
     * The popup's content.
     */
    public abstract View onCreateContentView();

    private void ensureContent() {
        if (!contentCreated) {
            contentCreated = true;
            View view = onCreateContentView();
            if (view != null) {
                setContentView(view);
            }
        }
    }

    @Override
    public PopupWindow getPopupWindow() {
        ensureContent();
        return super.getPopupWindow();
    }

    public void show() {
        showPopupWindow();
    }

    @Override
    public void showPopupWindow() {
        ensureContent();
        super.showPopupWindow();
    }

    @Override
    public void showPopupWindow(View anchorView) {
        ensureContent();
        super.showPopupWindow(anchorView);
    }
}
