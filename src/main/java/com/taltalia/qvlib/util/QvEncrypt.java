package com.taltalia.qvlib.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Digests used for passwords and file names. */
public class QvEncrypt {

    /** Lower-case hex SHA-256 of the UTF-8 text. */
    public static String sha256(String text) {
        return hexDigest("SHA-256", text);
    }

    /** Lower-case hex MD5 of the UTF-8 text (a short, file-name-safe fingerprint). */
    public static String getCompressMD5(String text) {
        return hexDigest("MD5", text);
    }

    /**
     * Form in which a device password is sent to and compared with the device. Callers compare
     * encoded passwords by suffix and check an encoded password for digits only, so the encoding
     * keeps every character: it is the password itself, with null read as "".
     */
    public static String EncodeDevicePassword(String password) {
        return password == null ? "" : password;
    }

    private static String hexDigest(String algorithm, String text) {
        try {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            byte[] digest = md.digest((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
