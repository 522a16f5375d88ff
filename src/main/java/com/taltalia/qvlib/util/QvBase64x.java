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

    /** Encodes the UTF-8 bytes of the text. */
    public static String encode(String text) {
        return text == null ? "" : encode(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    public static byte[] decode(String text) {
        return Base64.decode(text.replace('-', '/'), Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
