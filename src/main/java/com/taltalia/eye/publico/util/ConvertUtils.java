package com.taltalia.eye.publico.util;

import android.content.Context;
import android.text.TextUtils;

/**
 * Unit and number conversions.
 */
public final class ConvertUtils {

    private ConvertUtils() {
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The value in binary, most significant bit first, padded with zeros to the given width
     * (e.g. 3, 6 gives "000011").
     */
    public static String int2Binary(int value, int width) {
        StringBuilder sb = new StringBuilder(Integer.toBinaryString(value));
        while (sb.length() < width) {
            sb.insert(0, '0');
        }
        return sb.toString();
    }

    /**
     * A state with every bit off, of the given width.
     */
    public static String default2Binary(int width) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < width; i++) {
            sb.append('0');
        }
        return sb.toString();
    }

    /**
     * Per bit, least significant first, "1" where the state differs from the default: character i
     * then stands for channel i + 1 (state "000011" against "000000" gives "110000").
     */
    public static String compare2Binary(String state, String defaultState) {
        int length = Math.max(state.length(), defaultState.length());
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            char a = i < state.length() ? state.charAt(state.length() - 1 - i) : '0';
            char b = i < defaultState.length() ? defaultState.charAt(defaultState.length() - 1 - i) : '0';
            sb.append(a != b ? '1' : '0');
        }
        return sb.toString();
    }

    /**
     * An alarm output delay as devices name it, in seconds: "manual" is -1, "10s" 10, "1min" 60,
     * a plain number that many seconds; anything else 0.
     */
    public static int stringToNumDelayNew(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        String v = value.trim().toLowerCase();
        if ("manual".equals(v)) {
            return -1;
        }
        try {
            if (v.endsWith("min")) {
                return Integer.parseInt(v.substring(0, v.length() - 3).trim()) * 60;
            }
            if (v.endsWith("s")) {
                return Integer.parseInt(v.substring(0, v.length() - 1).trim());
            }
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
