package com.taltalia.eye.publico.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Storage locations.
 */
public final class SDCardUtils {

    private SDCardUtils() {
    }

    public static boolean isSDCardEnable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * The app's internal cache folder, ending with a separator.
     */
    public static String getInternalCachePath(Context context) {
        return context.getCacheDir().getAbsolutePath() + File.separator;
    }
}
