/*
 * Logs start and auto-login timing lines to logcat. Each line gives the time since the last logged
 * event and since the flow started. appStart sets both anchors. record starts the flow itself if
 * appStart was never called, so the first event then shows 0 and 0. Example: appStart at 1000 ms,
 * authChannelBegin at 1250 ms gives step 250 and total 250, and authChannelEnd at 1400 ms gives
 * step 150 and total 400.
 */
package com.taltalia.publico.utils;

import android.os.SystemClock;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 启动 / 自动登录耗时埋点工具，通过 logcat 的 {@code QVPerf} tag 输出，以 app.start 为锚点计算耗时。
 */
public final class QVLoginPerf {
    private static final String FLOW = "launch_auto_login";

    private static final Object LOCK = new Object();

    /**
     * 流程起点，0 表示尚未开始。
     */
    private static long flowStartMs;

    /**
     * 上一步骤的时间锚点，用于计算当前步骤耗时。
     */
    private static long lastAnchorMs;

    private QVLoginPerf() {
    }

    public static void appStart() {
        synchronized (LOCK) {
            // elapsedRealtime counts from boot and does not jump with wall-clock changes.
            long nowMs = SystemClock.elapsedRealtime();
            flowStartMs = nowMs;
            lastAnchorMs = nowMs;

            write("event=app.start step_ms=0 total_ms=0");
        }
    }

    public static void authChannelBegin() {
        record("event=auth.channel.begin");
    }

    public static void authChannelEnd(boolean success, int errorCode) {
        record("event=auth.channel.end result=" + (success ? "success" : "failure") + " error_code=" + errorCode);
    }

    public static void autoLoginBegin() {
        record("event=login.auto.begin");
    }

    public static void autoLoginEnd(int errorCode) {
        // Only error code 0 counts as success.
        boolean success = errorCode == 0;
        record("event=login.auto.end result=" + (success ? "success" : "failure") + " error_code=" + errorCode);
    }

    private static void record(String event) {
        synchronized (LOCK) {
            long nowMs = SystemClock.elapsedRealtime();
            if (flowStartMs == 0L) {
                flowStartMs = nowMs;
                lastAnchorMs = nowMs;
            }

            // Clamped at 0 so a negative step can never be logged.
            long stepMs = Math.max(0L, nowMs - lastAnchorMs);
            long totalMs = Math.max(0L, nowMs - flowStartMs);
            lastAnchorMs = nowMs;

            write(event + " step_ms=" + stepMs + " total_ms=" + totalMs);
        }
    }

    private static void write(String content) {
        // A new formatter on each call avoids sharing a SimpleDateFormat, which is not
        // thread-safe. This timestamp is wall-clock time, unlike the elapsed values.
        String timeStr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA).format(new Date());

        LogUtil.i("QVPerf", "*QVPerf*[--" + timeStr + "--] flow=" + FLOW + " " + content);
    }
}
