package com.letv.loginsdk.http.dispatch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.letv.loginsdk.LetvLoginSdk;
import com.letv.loginsdk.model.BaseResponse;
import com.letv.loginsdk.net.delivery.Deliverer;
import com.letv.loginsdk.net.delivery.ResponseDelivery;
import com.letv.loginsdk.net.error.NoUpdateException;
import com.letv.loginsdk.net.response.callback.DiskBasedCache;

import java.io.File;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;

/**
 * The request queue of the SDK. execute() runs the cache phase (CACHE_THEN_NETROWK) on the
 * caller's thread and the network phase on a worker thread; outcomes of the network phase reach
 * the request's callback on the main thread (NETWORK_THEN_CACHE: then the cache callback too). add() queues a request for the cache thread and then
 * the network thread.
 */
public class HttpManager {

    private static volatile HttpManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final BasicNetwork network = new BasicNetwork(new HttpUrlConnectionStack());
    private final ExecutorService networkExecutor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "loginsdk-network");
            thread.setDaemon(true);
            return thread;
        }
    });
    private final Deliverer mainDelivery = new CallbackDelivery(true);
    private final Deliverer directDelivery = new CallbackDelivery(false);
    private final BlockingQueue<Request<?>> cacheQueue = new LinkedBlockingQueue<Request<?>>();
    private final BlockingQueue<Request<?>> networkQueue = new LinkedBlockingQueue<Request<?>>();
    private DiskLruCache diskCache;
    private boolean queueStarted;

    private HttpManager() {
    }

    public static HttpManager getInstance() {
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }

    public static HttpManager getRequestQueue() {
        return getInstance();
    }

    /** The disk cache under the app's cache folder; null before the SDK has a context. */
    public synchronized DiskLruCache getDiskCache() {
        if (diskCache == null) {
            Context context = LetvLoginSdk.appContext;
            if (context == null) {
                return null;
            }
            diskCache = new DiskLruCache(new File(context.getCacheDir(), "loginsdk-http"));
        }
        return diskCache;
    }

    /** Queues the request: cache thread first, then the network thread. */
    public synchronized <T extends BaseResponse> void add(Request<T> request) {
        if (!queueStarted) {
            queueStarted = true;
            new CacheThread(cacheQueue, networkQueue, mainDelivery).start();
            Thread networkThread = new Thread("loginsdk-network-queue") {
                @Override
                public void run() {
                    while (true) {
                        try {
                            performNetwork(networkQueue.take());
                        } catch (InterruptedException e) {
                            return;
                        }
                    }
                }
            };
            networkThread.setDaemon(true);
            networkThread.start();
        }
        if (request.getCachePolicy() == Request.CachePolicy.CACHE_THEN_NETROWK) {
            cacheQueue.add(request);
        }
        networkQueue.add(request);
    }

    /** Sends the request now; the returned value holds the cache phase's outcome, if any. */
    public <T extends BaseResponse> Response3<T> execute(final Request<T> request) {
        Response3.ResponseResult<T> cached = null;
        if (request.getCachePolicy() == Request.CachePolicy.CACHE_THEN_NETROWK) {
            cached = new CacheDispatcher<T>(directDelivery, true).dispatch(request);
            ResponseDelivery<T> callback = request.getCallback();
            if (callback != null && cached != null) {
                callback.onCacheResponse(request, cached.result, request.getResponseInfo(), cached.state);
            }
        }
        if (!TextUtils.isEmpty(request.getUrl())) {
            networkExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    performNetwork(request);
                }
            });
        }
        return new Response3<T>(cached);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void performNetwork(Request request) {
        if (request.isCanceled()) {
            request.finish();
            return;
        }
        if (TextUtils.isEmpty(request.getUrl())) {
            return;
        }
        if (request.getNetworkInfo() == null || !request.getNetworkInfo().isConnected()) {
            mainDelivery.deliver(request, Response2.ResultStatus.NETWORK_NOT_AVAILABLE);
            return;
        }
        Response2 response;
        try {
            response = network.performRequest(request);
        } catch (Throwable e) {
            e.printStackTrace();
            mainDelivery.deliver(request, Response2.ResultStatus.NETWORK_ERROR);
            return;
        }
        Response2.ResultStatus status = Response2.ResultStatus.RESULT_ERROR;
        try {
            request.applyResponse(response, Response2.ErrorListener.NETWORK);
            if (request.getResult() != null) {
                status = Response2.ResultStatus.SUCCESS;
            }
        } catch (NoUpdateException e) {
            status = Response2.ResultStatus.RESULT_NOT_UPDATE;
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.complete();
        if (status == Response2.ResultStatus.SUCCESS && request.getCache() instanceof DiskBasedCache) {
            ((DiskBasedCache) request.getCache()).put(request, response.data);
        }
        mainDelivery.deliver(request, status);
        // NETWORK_THEN_CACHE: the cache callback follows, with the fresh answer when there is one,
        // else with what the cache holds.
        if (request.getCachePolicy() == Request.CachePolicy.NETWORK_THEN_CACHE) {
            if (status == Response2.ResultStatus.SUCCESS) {
                mainDelivery.deliver(request, Response2.CacheListener.SUCCESS);
            } else {
                new CacheDispatcher(mainDelivery, false).dispatch(request);
            }
        }
    }

    /** Hands outcomes to the request's callback, on the main thread when asked to. */
    private class CallbackDelivery implements Deliverer {
        private final boolean onMainThread;

        CallbackDelivery(boolean onMainThread) {
            this.onMainThread = onMainThread;
        }

        private void run(Runnable runnable) {
            if (onMainThread && Looper.myLooper() != Looper.getMainLooper()) {
                mainHandler.post(runnable);
            } else {
                runnable.run();
            }
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override
        public void deliver(final Request request, final Response2.CacheListener cacheListener) {
            final ResponseDelivery callback = request.getCallback();
            if (callback == null) {
                return;
            }
            final Object result = request.getResult();
            run(new Runnable() {
                @Override
                public void run() {
                    callback.onCacheResponse(request, (BaseResponse) result, request.getResponseInfo(), cacheListener);
                }
            });
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override
        public void deliver(final Request request, final Response2.ResultStatus resultStatus) {
            final ResponseDelivery callback = request.getCallback();
            if (callback == null) {
                return;
            }
            final Object result = request.getResult();
            run(new Runnable() {
                @Override
                public void run() {
                    callback.onNetworkResponse(request, (BaseResponse) result, request.getResponseInfo(), resultStatus);
                }
            });
        }

        @Override
        public void deliver(Request<?> request, Response2.ErrorListener listener) {
            if (listener == Response2.ErrorListener.CACHE) {
                deliver(request, Response2.CacheListener.SUCCESS);
            } else {
                deliver(request, Response2.ResultStatus.SUCCESS);
            }
        }
    }
}
