package com.taltalia.openapi;

// SKELETON (sdk-layer helper): only the type is declared; members still to be written from callers.
public class QvUserHelper {

    private static volatile QvUserHelper sInstance;

    public static QvUserHelper getInstance() {
        if (sInstance == null) {
            synchronized (QvUserHelper.class) {
                if (sInstance == null) {
                    sInstance = new QvUserHelper();
                }
            }
        }
        return sInstance;
    }
}
