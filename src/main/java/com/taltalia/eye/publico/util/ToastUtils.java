/*
 * Each method passes its text or string resource id straight to QvToastUtil: showS for a short
 * toast, showL for a long one.
 */
package com.taltalia.eye.publico.util;

import com.taltalia.qvlib.util.QvToastUtil;

/**
 * Short and long toasts from any thread.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void showS(String msg) {
        QvToastUtil.showS(msg);
    }

    public static void showS(int resId) {
        QvToastUtil.showS(resId);
    }

    public static void showL(String msg) {
        QvToastUtil.showL(msg);
    }

    public static void showL(int resId) {
        QvToastUtil.showL(resId);
    }
}
