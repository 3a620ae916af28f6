/*
 * Shares one fixed-size thread pool across the app. execute runs tasks on background threads, and
 * remove drops a task that is still waiting in the queue.
 */
package com.zenbezo.manager.utils;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 封装线程池
 */
public class ThreadPoolManager {
    // 生存时间
    private long keepAliveTime = 1;
    // 单位
    private TimeUnit keepAliveUnit = TimeUnit.HOURS;
    // 执行线程的数量
    private int corePoolSize = Runtime.getRuntime().availableProcessors() * 2 + 1;
    // 线程池中允许的最大线程数，超过这个数量，新的任务将排队等待
    private int maxPoolSize = corePoolSize;

    // 线程池
    private ThreadPoolExecutor executor;
    /**
     * Created eagerly when the class is initialised. Instance field initialisers run first, in
     * declaration order, so maxPoolSize already holds corePoolSize when the constructor builds the
     * executor.
     */
    private static ThreadPoolManager instance = new ThreadPoolManager();

    public static ThreadPoolManager getInstance() {
        return instance;
    }

    /**
     * Core and maximum sizes are equal, e.g. 4 processors give 2 * 4 + 1 = 9 threads. The queue
     * has no capacity bound, so extra tasks wait rather than adding threads. Core threads are not
     * timed out here, so the keep-alive ends none of them.
     */
    private ThreadPoolManager() {
        executor = new ThreadPoolExecutor(corePoolSize, //基本线程池数量
                maxPoolSize,//允许的最大线程数量
                keepAliveTime,// 线程存活时间
                keepAliveUnit,// 线程存活时间单位
                new LinkedBlockingQueue<Runnable>(),// 任务排队队列
                Executors.defaultThreadFactory(),//新建线程工厂
                new ThreadPoolExecutor.AbortPolicy()//抛出拒绝执行 RejectedExecutionException异常信息
        );
    }

    /**
     * 执行线程任务
     */
    public void execute(Runnable r) {
        // A null task is ignored instead of reaching the executor.
        if (r != null) {
            executor.execute(r);
        }
    }

    /**
     * 从线程池中移除任务
     */
    public void remove(Runnable r) {
        if (r != null) {
            // Only a task still in the queue is removed; one already running continues, and the
            // boolean result is discarded.
            executor.remove(r);
        }
    }
}
