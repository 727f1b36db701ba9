package com.letv.core;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池，使用单例模式
 */
public class ThreadPoolHolder {
    /**
     * Created lazily by getPool() and set back to null by shutdown(), so a later getPool() builds
     * a fresh pool.
     */
    private static ThreadPoolExecutor pool;

    private static final int CORE_POOL_SIZE = 3;
    private static final int MAX_POOL_SIZE = 5;

    public static ThreadPoolExecutor getPool() {
        if (pool == null) {
            synchronized (ThreadPoolHolder.class) {
                if (pool == null) {
                    // Threads above the core count of 3 are dropped after 3 idle seconds.
                    pool = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE,
                            3, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
                }
            }
        }
        return pool;
    }

    public static void shutdown() {
        if (pool != null) {
            // Queued tasks still run, but the pool takes no new ones.
            pool.shutdown();
            pool = null;
        }
    }
}
