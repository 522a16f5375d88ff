package com.taltalia.publico.utils;

/**
 * Standard Base64 (RFC 4648, with padding) of the SDK.
 */
public class Base64 {

    public static String encode(byte[] data) {
        return data == null ? null : java.util.Base64.getEncoder().encodeToString(data);
    }

    /** Line breaks and spaces in the text are skipped. */
    public static byte[] decode(String text) {
        return text == null ? null : java.util.Base64.getMimeDecoder().decode(text);
    }
}
