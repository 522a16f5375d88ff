package com.taltalia.core;

// SKELETON (sdk-layer helper): only the type is declared; members still to be written from callers.
public class QvCore {

    private static volatile QvCore sInstance;

    public static QvCore getInstance() {
        if (sInstance == null) {
            synchronized (QvCore.class) {
                if (sInstance == null) {
                    sInstance = new QvCore();
                }
            }
        }
        return sInstance;
    }
}
