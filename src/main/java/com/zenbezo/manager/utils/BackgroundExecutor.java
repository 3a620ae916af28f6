/*
 * Holds one process-wide scheduled thread pool, created eagerly when the class loads and handed
 * out through getInstance and getExecutor.
 */
package com.zenbezo.manager.utils;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 统一线程池管理。
 */
public class BackgroundExecutor {
    private final ScheduledThreadPoolExecutor executor;

    private static BackgroundExecutor instance = new BackgroundExecutor();

    public static BackgroundExecutor getInstance() {
        return instance;
    }

    // 构造时改为核心线程数
    private int maxThreads = 5;
    private long keepAliveTime = 1;
    private TimeUnit keepAliveUnit = TimeUnit.HOURS;
    /**
     * 核心线程数：CPU 数 * 2 + 1
     */
    private int threadCount = Runtime.getRuntime().availableProcessors() * 2 + 1;

    private BackgroundExecutor() {
        maxThreads = threadCount;
        // Field initializers run before this body, so threadCount is already set here; with 4
        // processors the pool gets 4 * 2 + 1 = 9 core threads.
        executor = new ScheduledThreadPoolExecutor(threadCount);
    }

    public ScheduledThreadPoolExecutor getExecutor() {
        return executor;
    }
}
