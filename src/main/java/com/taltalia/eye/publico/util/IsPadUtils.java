package com.taltalia.eye.publico.util;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Tells tablets from phones.
 */
public final class IsPadUtils {

    private IsPadUtils() {
    }

    /**
     * Whether the device is a tablet: a large screen at least 600 dp wide on its short side.
     */
    public static boolean inNewPad(Context context) {
        Configuration config = context.getResources().getConfiguration();
        int size = config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE && config.smallestScreenWidthDp >= 600;
    }
}
