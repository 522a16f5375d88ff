/*
 * Converts dp and sp sizes to pixels for the current display through the platform's TypedValue
 * conversion.
 */
package com.taltalia.eye.publico.widget.timeRuler;

import android.content.Context;
import android.util.TypedValue;

/**
 * Unit conversions for the time ruler.
 */
public final class SizeUtils {
    private SizeUtils() {
    }

    public static float dp2px(Context context, float dp) {
        // dp is multiplied by the display density: 12 dp at density 2 gives 24 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static float sp2px(Context context, float sp) {
        // sp uses the scaled density, which also follows the user's font size setting.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }
}
