package com.taltalia.cloud.openapi;

// SKELETON (sdk-layer helper): only the type is declared; members still to be written from callers.
public class QvCloudStorageSDK {

    private static volatile QvCloudStorageSDK sInstance;

    public static QvCloudStorageSDK getInstance() {
        if (sInstance == null) {
            synchronized (QvCloudStorageSDK.class) {
                if (sInstance == null) {
                    sInstance = new QvCloudStorageSDK();
                }
            }
        }
        return sInstance;
    }
}
