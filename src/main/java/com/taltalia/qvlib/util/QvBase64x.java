package com.taltalia.qvlib.util;

import android.util.Base64;

/**
 * Base64 that fits in a file name field: no padding, '/' written as '-'. It holds neither '/', '_'
 * nor '.', so names split on '_' and stripped of their extension keep the data whole.
 */
public class QvBase64x {

    public static String encode(byte[] data) {
        if (data == null) {
            return "";
        }
        return Base64.encodeToString(data, Base64.NO_WRAP | Base64.NO_PADDING).replace('/', '-');
    }

    public static byte[] decode(String text) {
        return Base64.decode(text.replace('-', '/'), Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
