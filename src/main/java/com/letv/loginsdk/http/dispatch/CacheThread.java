/*
 * Background worker that takes requests from the cache queue one at a time and runs each through a
 * fresh CacheDispatcher in delivering mode, so results reach clients via the Deliverer. quit sets
 * the flag and interrupts the blocking take. An interrupt without the flag is ignored, and the
 * loop waits again.
 */
package com.letv.loginsdk.http.dispatch;

import android.os.Process;

import java.util.concurrent.BlockingQueue;

import com.letv.loginsdk.net.delivery.Deliverer;

public class CacheThread extends Thread {
    private final BlockingQueue<Request<?>> cacheQueue;
    private final BlockingQueue<Request<?>> networkQueue;
    private volatile boolean quit = false;
    private final Deliverer delivery;

    public CacheThread(BlockingQueue<Request<?>> cacheQueue, BlockingQueue<Request<?>> networkQueue, Deliverer delivery){
        this.delivery = delivery;
        this.cacheQueue = cacheQueue;
        this.networkQueue = networkQueue;
    }

    public void quit() {
        quit = true;
        interrupt();
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        while(true) {
            try {
                final Request<?> request = cacheQueue.take();
                new CacheDispatcher(delivery, false).dispatch(request);
            } catch (InterruptedException e) {
                if (quit) {
                    return;
                }
                continue;
            }
        }
    }
}
