package com.taltalia.eye.sdk.base.util;

import android.content.Context;

import com.taltalia.qvlib.base.QvBaseApp;

/**
 * Shared helpers of the SDK layer.
 */
public final class SdkBaseUtil {

    private SdkBaseUtil() {
    }

    public static Context getAppContext() {
        return QvBaseApp.getInstance();
    }
}
