/*
 * Reads display metrics and orientation from a context's resources; the overloads without a
 * context use the application instance.
 */
package com.taltalia.qvlib.util;

import android.content.Context;
import android.content.res.Configuration;

import com.taltalia.qvlib.base.QvBaseApp;

/** Screen sizes and unit conversion. */
public class ScreenUtil {

    public static int dip2px(float dp) {
        return dip2px(QvBaseApp.getInstance(), dp);
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 is 27.5,
        // plus 0.5 gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static boolean isPortrait() {
        // Any orientation but landscape, undefined included, counts as portrait.
        return QvBaseApp.getInstance().getResources().getConfiguration().orientation
                != Configuration.ORIENTATION_LANDSCAPE;
    }
}
