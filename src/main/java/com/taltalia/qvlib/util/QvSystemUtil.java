package com.taltalia.qvlib.util;

import android.app.KeyguardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;

import com.taltalia.qvlib.base.QvBaseApp;

import java.io.File;

/** System facts. */
public class QvSystemUtil {

    /** Android 10 (Q) or later: scoped storage. */
    public static boolean IsAndroidQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /** Whether the colour is light (dark text/icons belong on it), by its perceived luminance. */
    public static boolean isLightColor(int color) {
        double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return luminance >= 0.5;
    }

    /** Root of the shared external storage, ending with a separator. */
    public static String getSdCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }

    /** The app's internal cache directory, ending with a separator. */
    public static String getInternalCachePath(Context context) {
        return context.getCacheDir().getAbsolutePath() + File.separator;
    }

    /** Whether the keyguard (lock screen) is showing. */
    public static boolean IsScreenLock() {
        KeyguardManager km = (KeyguardManager) QvBaseApp.getInstance().getSystemService(Context.KEYGUARD_SERVICE);
        return km != null && km.isKeyguardLocked();
    }
}
