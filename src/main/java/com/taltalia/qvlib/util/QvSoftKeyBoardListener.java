/*
 * Attaches a global-layout listener to the activity's decor view, which measures the window's
 * visible frame after each layout pass and compares it with the last height it kept. A large
 * enough shrink is reported as the keyboard showing, and a large enough growth as it hiding, with
 * the change as the keyboard height. Smaller changes leave the kept height unchanged.
 */
package com.taltalia.qvlib.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/** Tells when the soft keyboard shows or hides, from the change of the window's visible height. */
public class QvSoftKeyBoardListener {

    public interface OnSoftKeyBoardChangeListener {
        void onChange(boolean isShow, int keyboardHeight);
    }

    public static void SetListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        View root = activity.getWindow().getDecorView();
        // A one-element array, so the lambda can update the kept height; 0 means no layout pass
        // has been seen yet, and that first pass only records the height.
        int[] lastVisibleHeight = {0};
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            root.getWindowVisibleDisplayFrame(r);
            int visibleHeight = r.height();
            if (lastVisibleHeight[0] == 0) {
                lastVisibleHeight[0] = visibleHeight;
                return;
            }
            if (visibleHeight == lastVisibleHeight[0]) {
                return;
            }
            // Positive when the visible area shrank: a kept height of 1800 and 1000 now gives 800,
            // reported as shown with height 800.
            int diff = lastVisibleHeight[0] - visibleHeight;
            // Changes under 200 px are bars (status, navigation), not the keyboard.
            if (diff > 200) {
                listener.onChange(true, diff);
                lastVisibleHeight[0] = visibleHeight;
            } else if (diff < -200) {
                listener.onChange(false, -diff);
                lastVisibleHeight[0] = visibleHeight;
            }
        });
    }
}
