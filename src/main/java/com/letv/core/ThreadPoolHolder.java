/*
 * Lazily builds one shared thread pool on first request and lets it be shut down and dropped,
 * after which the next getPool call builds a fresh pool.
 */
package com.letv.core;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池，使用单例模式
 */
public class ThreadPoolHolder {
    /**
     * Volatile so the unlocked first read in getPool sees a fully built pool published by another
     * thread.
     */
    private static volatile ThreadPoolExecutor pool;

    private static final int CORE_POOL_SIZE = 3;
    private static final int MAX_POOL_SIZE = 5;

    public static ThreadPoolExecutor getPool() {
        ThreadPoolExecutor p = pool;
        if (p == null) {
            synchronized (ThreadPoolHolder.class) {
                p = pool;
                if (p == null) {
                    // The queue has no capacity bound, so submitted tasks wait in the queue
                    // instead of being rejected.
                    p = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE,
                            3, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
                    pool = p;
                }
            }
        }
        return p;
    }

    public static synchronized void shutdown() {
        if (pool != null) {
            pool.shutdown();
            pool = null;
        }
    }
}
