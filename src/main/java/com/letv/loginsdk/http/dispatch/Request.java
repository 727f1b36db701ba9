package com.letv.loginsdk.http.dispatch;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.letv.loginsdk.LetvLoginSdk;
import com.letv.loginsdk.http.dispatch.error.ResponseParseException;
import com.letv.loginsdk.model.BaseResponse;
import com.letv.loginsdk.model.ResponseInfo;
import com.letv.loginsdk.net.delivery.Cache;
import com.letv.loginsdk.net.delivery.ResponseDelivery;
import com.letv.loginsdk.net.error.InvalidDataException;
import com.letv.loginsdk.net.error.JsonParseException2;
import com.letv.loginsdk.net.error.NoUpdateException;
import com.letv.loginsdk.net.error.NullDataException;
import com.letv.loginsdk.parser.BaseParser;

import java.util.HashMap;
import java.util.Map;

/**
 * One call to the account server: url, form parameters, parser, cache and the callback that gets
 * the outcome. Setters return the request so calls can be chained; execute() sends it.
 */
public abstract class Request<T extends BaseResponse> {

    /** Which sources answer a request, and in which order. */
    public enum CachePolicy {
        NETWORK_ONLY, CACHE_THEN_NETROWK, NETWORK_THEN_CACHE
    }

    /** The older name of the network-only policy. */
    public enum CacheMode {
        NETWORK_ONLY
    }

    /** Where a cached answer came from and until when it holds. */
    public static class Meta {
        public String cacheSource;
        public long expiresAt;
    }

    /** Status codes and notes recorded while the request runs. */
    public static class Metrics {
        public final Map<Integer, String> records = new HashMap<Integer, String>();

        public void record(int key, String value) {
            records.put(key, value);
        }
    }

    /** How long a cached answer holds. */
    private static final long CACHE_LIFETIME_MILLIS = 24L * 60 * 60 * 1000;

    public final Meta meta = new Meta();
    public final Metrics metrics = new Metrics();
    protected BaseParser<T> parser;
    protected T networkResult;
    protected T localResult;

    private String url;
    private Map<String, String> params;
    private ResponseDelivery<T> callback;
    private Cache<?> cache;
    private CachePolicy cachePolicy = CachePolicy.NETWORK_ONLY;
    private T result;
    private volatile boolean canceled;
    private volatile boolean finished;
    private volatile boolean completed;

    public Request<T> setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public Request<T> setParams(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public Request<T> addParam(String key, String value) {
        if (params == null) {
            params = new HashMap<String, String>();
        }
        params.put(key, value);
        return this;
    }

    public Map<String, String> getParams() {
        return params;
    }

    @SuppressWarnings("unchecked")
    public Request<T> setParser(BaseParser parser) {
        this.parser = parser;
        return this;
    }

    public BaseParser<T> getParser() {
        return parser;
    }

    public Request<T> setCallback(ResponseDelivery<T> callback) {
        this.callback = callback;
        return this;
    }

    public ResponseDelivery<T> getCallback() {
        return callback;
    }

    public Request<T> setCache(Cache<?> cache) {
        this.cache = cache;
        return this;
    }

    public Cache<?> getCache() {
        return cache;
    }

    public Request<T> setCachePolicy(CachePolicy cachePolicy) {
        this.cachePolicy = cachePolicy;
        return this;
    }

    public Request<T> setPolicy(CachePolicy cachePolicy) {
        return setCachePolicy(cachePolicy);
    }

    public Request<T> setCacheMode(CacheMode cacheMode) {
        return setCachePolicy(CachePolicy.NETWORK_ONLY);
    }

    public CachePolicy getCachePolicy() {
        return cachePolicy;
    }

    public abstract Request<T> add();

    public abstract Response3<T> execute();

    /** Reads the response into networkResult or localResult, as the source says. */
    protected abstract void parseResponse(Response2 response, Response2.ErrorListener listener)
            throws InvalidDataException, NullDataException, NoUpdateException, JsonParseException2,
            ResponseParseException;

    /** Parses the response and keeps the bean of that source as the request's result. */
    public void applyResponse(Response2 response, Response2.ErrorListener listener)
            throws InvalidDataException, NullDataException, NoUpdateException, JsonParseException2,
            ResponseParseException {
        if (listener == Response2.ErrorListener.NETWORK) {
            networkResult = null;
        } else {
            localResult = null;
        }
        try {
            parseResponse(response, listener);
        } finally {
            setResult(listener == Response2.ErrorListener.NETWORK ? networkResult : localResult);
        }
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    /** The parser's code and message, as every callback receives them. */
    public ResponseInfo getResponseInfo() {
        ResponseInfo info = new ResponseInfo();
        if (parser != null) {
            info.code = parser.getResponseCode();
            info.errorCode = parser.getResponseCode();
            info.message = parser.getMessage();
        }
        return info;
    }

    /** A request can be dispatched until it has been finished. */
    public boolean isAvailable() {
        return !finished;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void cancel() {
        canceled = true;
    }

    public void finish() {
        finished = true;
    }

    public boolean isFinished() {
        return finished;
    }

    public void complete() {
        completed = true;
    }

    public boolean isCompleted() {
        return completed;
    }

    public long getExpiry() {
        return System.currentTimeMillis() + CACHE_LIFETIME_MILLIS;
    }

    public String getDescription() {
        return getClass().getSimpleName() + " " + url;
    }

    /** The active network of the device, or null when there is none (or no context yet). */
    public NetworkInfo getNetworkInfo() {
        Context context = LetvLoginSdk.appContext;
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
