package com.taltalia.openapi.impl;

// SKELETON (sdk-layer helper): only the type is declared; members still to be written from callers.
public class QvApi2 {

    private static volatile QvApi2 sInstance;

    public static QvApi2 getInstance() {
        if (sInstance == null) {
            synchronized (QvApi2.class) {
                if (sInstance == null) {
                    sInstance = new QvApi2();
                }
            }
        }
        return sInstance;
    }
}
