package com.taltalia.qvlib.util;

// SKELETON (sdk-layer helper): only the type is declared; members still to be written from callers.
public class QvGsonUtil {

    private static volatile QvGsonUtil sInstance;

    public static QvGsonUtil getInstance() {
        if (sInstance == null) {
            synchronized (QvGsonUtil.class) {
                if (sInstance == null) {
                    sInstance = new QvGsonUtil();
                }
            }
        }
        return sInstance;
    }
}
