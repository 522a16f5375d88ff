/*
 * Holds the int values for a device's online state and a video stream type. Each set is grouped by
 * an IntDef annotation with source retention, so lint can check int arguments against it while
 * nothing is kept at run time.
 */
package com.taltalia.eye.sdk.core.common;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Value sets of the SDK layer.
 */
public final class SdkStatus {

    private SdkStatus() {
    }

    /**
     * -1 lets callers tell a state not yet known apart from a known offline 0.
     */
    public static final int DEV_ONLINE_STATE_UNKNOWN = -1;
    public static final int DEV_ONLINE_STATE_OFFLINE = 0;
    public static final int DEV_ONLINE_STATE_ONLINE = 1;

    public static final int STREAM_TYPE_MAIN = 0;
    public static final int STREAM_TYPE_SUB = 1;

    /** Whether a device is reachable. */
    @IntDef({DEV_ONLINE_STATE_UNKNOWN, DEV_ONLINE_STATE_OFFLINE, DEV_ONLINE_STATE_ONLINE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DevOnlineState {
    }

    /** Main (0) or sub (1) video stream. */
    @IntDef({STREAM_TYPE_MAIN, STREAM_TYPE_SUB})
    @Retention(RetentionPolicy.SOURCE)
    public @interface StreamType {
    }
}
