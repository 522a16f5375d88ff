package com.taltalia.eye.publico.util;

import android.text.TextUtils;

/**
 * Checks of user input.
 */
public final class InputCheckUtil {

    private InputCheckUtil() {
    }

    /**
     * An account password: 4 to 16 visible ASCII characters (letters, digits and symbols), no
     * spaces.
     */
    public static boolean checkPassword(String password) {
        return !TextUtils.isEmpty(password) && password.matches("[\\x21-\\x7E]{4,16}");
    }
}
