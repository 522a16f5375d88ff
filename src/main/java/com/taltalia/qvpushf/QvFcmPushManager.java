package com.taltalia.qvpushf;

// SKELETON (sdk-layer helper): only the type is declared; members still to be written from callers.
public class QvFcmPushManager {

    private static volatile QvFcmPushManager sInstance;

    public static QvFcmPushManager getInstance() {
        if (sInstance == null) {
            synchronized (QvFcmPushManager.class) {
                if (sInstance == null) {
                    sInstance = new QvFcmPushManager();
                }
            }
        }
        return sInstance;
    }
}
