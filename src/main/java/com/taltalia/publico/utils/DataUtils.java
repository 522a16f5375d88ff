package com.taltalia.publico.utils;

/**
 * Small value checks of the SDK.
 */
public class DataUtils {

    /** True when value is one of the given values. */
    public static boolean checkIntValue(int value, int... values) {
        for (int v : values) {
            if (v == value) {
                return true;
            }
        }
        return false;
    }
}
