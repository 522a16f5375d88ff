package com.taltalia.openapi;

// SKELETON (sdk-layer helper): only the type is declared; members still to be written from callers.
public class QvShareSDK {

    private static volatile QvShareSDK sInstance;

    public static QvShareSDK getInstance() {
        if (sInstance == null) {
            synchronized (QvShareSDK.class) {
                if (sInstance == null) {
                    sInstance = new QvShareSDK();
                }
            }
        }
        return sInstance;
    }
}
