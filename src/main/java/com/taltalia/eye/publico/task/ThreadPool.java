package com.taltalia.eye.publico.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's worker threads: a shared pool for background jobs and one ordered thread for the
 * preview's player tear-down, so players of one page are removed before the next page's start.
 */
public class ThreadPool {
    private final ExecutorService defaultExecutor;
    private final ExecutorService previewExecutor;

    private static class Holder {
        private static final ThreadPool INSTANCE = new ThreadPool();
    }

    private ThreadPool() {
        int cores = Runtime.getRuntime().availableProcessors();
        defaultExecutor = Executors.newFixedThreadPool(Math.max(2, cores));
        previewExecutor = Executors.newSingleThreadExecutor();
    }

    public static ThreadPool getInstance() {
        return Holder.INSTANCE;
    }

    public ExecutorService getDefaultExecutor() {
        return defaultExecutor;
    }

    public ExecutorService getPreviewExecutor() {
        return previewExecutor;
    }
}
