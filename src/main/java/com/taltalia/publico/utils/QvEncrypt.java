package com.taltalia.publico.utils;

/** The SDK's digests and device-password encoding; the same as com.taltalia.qvlib.util.QvEncrypt. */
public class QvEncrypt {

    /** Lower-case hex SHA-256 of the UTF-8 text. */
    public static String sha256(String text) {
        return com.taltalia.qvlib.util.QvEncrypt.sha256(text);
    }

    /** Form in which a device password is sent to and compared with the device. */
    public static String EncodeDevicePassword(String password) {
        return com.taltalia.qvlib.util.QvEncrypt.EncodeDevicePassword(password);
    }
}
