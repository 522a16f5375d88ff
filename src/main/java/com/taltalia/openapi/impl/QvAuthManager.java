package com.taltalia.openapi.impl;

// SKELETON (sdk-layer helper): only the type is declared; members still to be written from callers.
public class QvAuthManager {

    private static volatile QvAuthManager sInstance;

    public static QvAuthManager getInstance() {
        if (sInstance == null) {
            synchronized (QvAuthManager.class) {
                if (sInstance == null) {
                    sInstance = new QvAuthManager();
                }
            }
        }
        return sInstance;
    }
}
