package com.taltalia.openapi;

// SKELETON (sdk-layer helper): only the type is declared; members still to be written from callers.
public class QvOpenSDK {

    private static volatile QvOpenSDK sInstance;

    public static QvOpenSDK getInstance() {
        if (sInstance == null) {
            synchronized (QvOpenSDK.class) {
                if (sInstance == null) {
                    sInstance = new QvOpenSDK();
                }
            }
        }
        return sInstance;
    }
}
