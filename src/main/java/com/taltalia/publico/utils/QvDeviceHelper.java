package com.taltalia.publico.utils;

// SKELETON (sdk-layer helper): only the type is declared; members still to be written from callers.
public class QvDeviceHelper {

    private static volatile QvDeviceHelper sInstance;

    public static QvDeviceHelper getInstance() {
        if (sInstance == null) {
            synchronized (QvDeviceHelper.class) {
                if (sInstance == null) {
                    sInstance = new QvDeviceHelper();
                }
            }
        }
        return sInstance;
    }
}
