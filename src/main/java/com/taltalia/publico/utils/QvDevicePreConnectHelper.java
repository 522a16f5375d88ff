package com.taltalia.publico.utils;

// SKELETON (sdk-layer helper): only the type is declared; members still to be written from callers.
public class QvDevicePreConnectHelper {

    private static volatile QvDevicePreConnectHelper sInstance;

    public static QvDevicePreConnectHelper getInstance() {
        if (sInstance == null) {
            synchronized (QvDevicePreConnectHelper.class) {
                if (sInstance == null) {
                    sInstance = new QvDevicePreConnectHelper();
                }
            }
        }
        return sInstance;
    }
}
