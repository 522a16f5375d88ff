// Stand-in for the video SDK's crypto JNI (libqvplayer): QvJniUntil, AES-256 and security codes.
package com.taltalia.qvplayer.jni.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-256-CBC with PKCS#5 padding; the key is SHA-256 of the key text, the IV sixteen zero bytes
 * unless given, and cipher text travels as Base64. The Auth-VSU variant takes MD5 of the password
 * as its IV. Security codes are the hex MD5 of their inputs. Failures give "".
 */
public class QvJniUntil {
    private static final byte[] ZERO_IV = new byte[16];

    public static String sslAes256Encrypt(String data, String key, boolean directMode) {
        return encrypt(data, key, ZERO_IV);
    }

    public static String sslAes256Decrypt(String data, int length, String key, boolean directMode) {
        String text = length >= 0 && length < data.length() ? data.substring(0, length) : data;
        return decrypt(text, key, ZERO_IV);
    }

    public static String sslAes256EncryptForVSU(String password, String original) {
        return encrypt(original, password, ZERO_IV);
    }

    public static String sslAes256EncryptForAuthVSU(String password, String original) {
        return encrypt(original, password, digest("MD5", password));
    }

    public static String sslAes256DecryptForVSU(String data, int password, String iv) {
        byte[] ivBytes = new byte[16];
        if (iv != null) {
            byte[] given = iv.getBytes(StandardCharsets.UTF_8);
            System.arraycopy(given, 0, ivBytes, 0, Math.min(16, given.length));
        }
        return decrypt(data, String.valueOf(password), ivBytes);
    }

    public static String MakeSecurityCode(int alg, String devicePassword, String capsDevNum) {
        return hex(digest("MD5", alg + ":" + devicePassword + ":" + capsDevNum));
    }

    public static String MakeSecurityCode(int index, String key, String info, int port) {
        return hex(digest("MD5", index + ":" + key + ":" + info + ":" + port));
    }

    private static String encrypt(String text, String key, byte[] iv) {
        if (text == null || key == null) {
            return "";
        }
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            return "";
        }
    }

    private static String decrypt(String text, String key, byte[] iv) {
        if (text == null || key == null) {
            return "";
        }
        try {
            byte[] in = Base64.decode(text, Base64.DEFAULT);
            return new String(cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(in), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return "";
        }
    }

    private static Cipher cipher(int mode, String key, byte[] iv) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(digest("SHA-256", key), "AES"), new IvParameterSpec(iv));
        return cipher;
    }

    private static byte[] digest(String algorithm, String text) {
        try {
            return MessageDigest.getInstance(algorithm).digest(
                    (text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xFF));
        }
        return sb.toString();
    }
}
