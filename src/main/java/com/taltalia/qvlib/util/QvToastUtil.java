/*
 * Shows short or long toasts against the application instance from any thread. Text and string
 * resources both go through one path, which drops empty text and then runs the toast at once on
 * the main thread or posts it there from other threads.
 */
package com.taltalia.qvlib.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.taltalia.qvlib.base.QvBaseApp;

/** Toasts from any thread, on the main thread. */
public class QvToastUtil {

    /**
     * Bound to the main looper, so posts from worker threads run on the UI thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showS(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showS(int resId) {
        show(QvBaseApp.getInstance().getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showL(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    public static void showL(int resId) {
        show(QvBaseApp.getInstance().getString(resId), Toast.LENGTH_LONG);
    }

    private static void show(String msg, int duration) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Runnable r = () -> Toast.makeText(QvBaseApp.getInstance(), msg, duration).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }
}
