package com.taltalia.publico.common;

/**
 * Small helpers shared by the SDK.
 */
public class SDKUtil {

    /**
     * Sub-device ids are written "uid_channel"; the device itself is addressed by the part before
     * the separator.
     */
    public static String checkUidNeedSplit(String uid) {
        if (uid != null && uid.contains("_")) {
            return uid.substring(0, uid.indexOf('_'));
        }
        return uid;
    }
}
