// Stand-in for wuhenzhizao android-titlebar (com.wuhenzhizao.titlebar.utils): ScreenUtils.
package com.wuhenzhizao.titlebar.utils;

import android.content.Context;

public class ScreenUtils {
    /** dp to whole pixels, rounded. */
    public static int dp2PxInt(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
