package com.taltalia.cloud.storage;

// SKELETON (sdk-layer helper): only the type is declared; members still to be written from callers.
public class QvCSHelper {

    private static volatile QvCSHelper sInstance;

    public static QvCSHelper getInstance() {
        if (sInstance == null) {
            synchronized (QvCSHelper.class) {
                if (sInstance == null) {
                    sInstance = new QvCSHelper();
                }
            }
        }
        return sInstance;
    }
}
