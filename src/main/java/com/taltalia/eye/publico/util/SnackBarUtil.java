package com.taltalia.eye.publico.util;

import android.text.TextUtils;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Short messages at the bottom of a screen.
 */
public final class SnackBarUtil {

    private SnackBarUtil() {
    }

    /**
     * Shows the message on the screen holding the view; without a view it is shown as a toast.
     */
    public static void Show(View view, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (view == null) {
            ToastUtils.showS(msg);
            return;
        }
        Snackbar.make(view, msg, Snackbar.LENGTH_SHORT).show();
    }
}
