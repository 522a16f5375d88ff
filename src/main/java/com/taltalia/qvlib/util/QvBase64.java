package com.taltalia.qvlib.util;

import android.util.Base64;

/** Standard Base64 (no line breaks). */
public class QvBase64 {

    public static String encode(byte[] data) {
        if (data == null) {
            return "";
        }
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
