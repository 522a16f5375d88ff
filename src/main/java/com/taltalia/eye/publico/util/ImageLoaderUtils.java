/*
 * Converts density-independent pixels to screen pixels, rounding to the nearest pixel: 10 dp at
 * density 2.75 gives 27.5 + 0.5, so 28.
 */
package com.taltalia.eye.publico.util;

import android.content.Context;

/**
 * Sizes for loading pictures.
 */
public final class ImageLoaderUtils {

    private ImageLoaderUtils() {
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
