package com.taltalia.qvlib.util;

import android.os.SystemClock;

/** Drops repeated clicks: filter(...) is true for a click that comes too soon after the last one. */
public class ClickFilter {

    public static final long INTERVAL_MS = 500;
    private static long lastClickTime;
    private static int lastId = -1;

    public static synchronized boolean filter() {
        return filter(-1);
    }

    /** True when the same view id was clicked less than INTERVAL_MS ago. */
    public static synchronized boolean filter(int id) {
        long now = SystemClock.elapsedRealtime();
        boolean repeated = id == lastId && now >= lastClickTime && now - lastClickTime < INTERVAL_MS;
        lastId = id;
        lastClickTime = now;
        return repeated;
    }
}
