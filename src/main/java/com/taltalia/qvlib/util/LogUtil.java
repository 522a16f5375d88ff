package com.taltalia.qvlib.util;

import android.util.Log;

/**
 * Log of the SDK layer. Lines go to android.util.Log under one tag, or to the custom logger when
 * the app sets one.
 */
public class LogUtil {

    /** Receives every line instead of android.util.Log. priority is one of Log.DEBUG ... Log.ERROR. */
    public interface CustomLogger {
        void log(int priority, String tag, String msg, Throwable tr);
    }

    public static final String TAG = "QvSDK";

    public static volatile CustomLogger customLogger;

    public static boolean isShowLog = true;

    private static void print(int priority, String tag, String msg, Throwable tr) {
        if (!isShowLog) {
            return;
        }
        String text = msg == null ? "null" : msg;
        CustomLogger logger = customLogger;
        if (logger != null) {
            logger.log(priority, tag, text, tr);
            return;
        }
        if (tr != null) {
            text = text + '\n' + Log.getStackTraceString(tr);
        }
        Log.println(priority, tag, text);
    }

    public static void d(String msg) {
        print(Log.DEBUG, TAG, msg, null);
    }

    public static void d(String tag, String msg) {
        print(Log.DEBUG, tag, msg, null);
    }

    public static void i(String msg) {
        print(Log.INFO, TAG, msg, null);
    }

    public static void i(String tag, String msg) {
        print(Log.INFO, tag, msg, null);
    }

    public static void w(String msg) {
        print(Log.WARN, TAG, msg, null);
    }

    public static void w(String tag, String msg) {
        print(Log.WARN, tag, msg, null);
    }

    public static void e(String msg) {
        print(Log.ERROR, TAG, msg, null);
    }

    public static void e(String tag, String msg) {
        print(Log.ERROR, tag, msg, null);
    }

    public static void e(String msg, Throwable tr) {
        print(Log.ERROR, TAG, msg, tr);
    }

    public static void printStackTrace(Throwable tr) {
        print(Log.ERROR, TAG, String.valueOf(tr), tr);
    }
}
