/*
 * One lazily built, shared cached thread pool; double-checked locking on the volatile field
 * ensures only a single instance is created.
 */
package com.taltalia.publico.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolExecutorUtil {

    /**
     * A cached pool starts a thread whenever none is idle, so submitted tasks never wait in a
     * queue.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    /** Runs the task on a pooled background thread. */
    public void referThread(Runnable runnable) {
        executor.execute(runnable);
    }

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
