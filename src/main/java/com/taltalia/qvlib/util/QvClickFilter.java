package com.taltalia.qvlib.util;

import android.os.SystemClock;

/** Per-owner click filter: filter() is true for a click that comes within the interval of the last. */
public class QvClickFilter {

    private final long intervalMs;
    private long lastClickTime;

    public QvClickFilter(long intervalMs) {
        this.intervalMs = intervalMs;
    }

    public boolean filter() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < intervalMs) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /** Lets the next click through whatever the time since the last. */
    public void resetLastClickTime() {
        lastClickTime = 0;
    }
}
