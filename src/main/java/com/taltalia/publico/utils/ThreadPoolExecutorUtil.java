package com.taltalia.publico.utils;

// SKELETON (sdk-layer helper): only the type is declared; members still to be written from callers.
public class ThreadPoolExecutorUtil {

    private static volatile ThreadPoolExecutorUtil sInstance;

    public static ThreadPoolExecutorUtil getInstance() {
        if (sInstance == null) {
            synchronized (ThreadPoolExecutorUtil.class) {
                if (sInstance == null) {
                    sInstance = new ThreadPoolExecutorUtil();
                }
            }
        }
        return sInstance;
    }
}
