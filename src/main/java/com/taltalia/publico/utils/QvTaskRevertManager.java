package com.taltalia.publico.utils;

// SKELETON (sdk-layer helper): only the type is declared; members still to be written from callers.
public class QvTaskRevertManager {

    private static volatile QvTaskRevertManager sInstance;

    public static QvTaskRevertManager getInstance() {
        if (sInstance == null) {
            synchronized (QvTaskRevertManager.class) {
                if (sInstance == null) {
                    sInstance = new QvTaskRevertManager();
                }
            }
        }
        return sInstance;
    }
}
