/*
 * Looks framework resources up by name in the system Resources, so no context is needed, and falls
 * back to 0 or false when the name is absent.
 */
package com.taltalia.eye.publico.util;

import android.content.res.Resources;

/**
 * Heights of the system bars.
 */
public final class BarUtils {

    private BarUtils() {
    }

    public static int getStatusBarHeight() {
        return dimen("status_bar_height");
    }

    public static int getNavBarHeight() {
        return dimen("navigation_bar_height");
    }

    /**
     * Whether the phone shows an on-screen navigation bar.
     */
    public static boolean isSupportNavBar() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        // getIdentifier returns 0 when no resource has that name.
        return id != 0 && res.getBoolean(id);
    }

    private static int dimen(String name) {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
