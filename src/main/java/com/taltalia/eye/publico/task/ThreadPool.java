package com.taltalia.eye.publico.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's shared background threads: a pool for general work and a single thread for preview
 * player work, which must run in order.
 */
public class ThreadPool {

    private final ExecutorService defaultExecutor = Executors.newCachedThreadPool();
    private final ExecutorService previewExecutor = Executors.newSingleThreadExecutor();

    private ThreadPool() {
    }

    private static class SingletonHolder {
        private static final ThreadPool INSTANCE = new ThreadPool();
    }

    public static ThreadPool getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public ExecutorService getDefaultExecutor() {
        return defaultExecutor;
    }

    public ExecutorService getPreviewExecutor() {
        return previewExecutor;
    }
}
