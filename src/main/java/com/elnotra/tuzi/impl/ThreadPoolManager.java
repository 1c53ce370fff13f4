package com.elnotra.tuzi.impl;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A small pool for loading tasks. Tasks run in the order they are added, a few at a time;
 * clearTasks drops those still waiting, while running ones finish.
 */
public class ThreadPoolManager {
    private static final int POOL_SIZE = 3;
    private final ThreadPoolExecutor executor;

    public ThreadPoolManager() {
        executor = new ThreadPoolExecutor(POOL_SIZE, POOL_SIZE, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        executor.allowCoreThreadTimeOut(true);
    }

    /**
     * Starts the worker threads ahead of the first task.
     */
    public void start() {
        executor.prestartAllCoreThreads();
    }

    public void addTask(Runnable task) {
        executor.execute(task);
    }

    public void clearTasks() {
        executor.getQueue().clear();
    }
}
