package com.taltalia.eye.publico.util;

import android.graphics.Rect;
import android.view.View;

/**
 * Moves a screen's content up while the soft keyboard is open, so the focused field stays in
 * sight, and back down when it closes.
 */
public class AutoMoveHelper {

    private View view;

    public AutoMoveHelper(View view) {
        this.view = view;
    }

    /**
     * Shifts the view up by the part of the focused field the keyboard covers.
     */
    public void moveTop() {
        if (view == null) {
            return;
        }
        View focused = view.getRootView().findFocus();
        Rect visible = new Rect();
        view.getWindowVisibleDisplayFrame(visible);
        int bottom;
        if (focused != null) {
            int[] location = new int[2];
            focused.getLocationOnScreen(location);
            bottom = location[1] + focused.getHeight() - (int) view.getTranslationY();
        } else {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            bottom = location[1] + view.getHeight() - (int) view.getTranslationY();
        }
        int overlap = bottom - visible.bottom;
        view.animate().translationY(overlap > 0 ? -overlap : 0).setDuration(150).start();
    }

    public void moveBottom() {
        if (view != null) {
            view.animate().translationY(0).setDuration(150).start();
        }
    }

    public void release() {
        if (view != null) {
            view.animate().cancel();
            view.setTranslationY(0);
        }
        view = null;
    }
}
