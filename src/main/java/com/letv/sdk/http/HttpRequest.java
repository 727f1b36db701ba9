package com.letv.sdk.http;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.letv.core.ThreadPoolHolder;
import com.letv.http.HttpClient2;
import com.letv.http.HttpConfig;
import com.letv.network.DomainList;
import com.letv.param.ParamMap;
import com.letv.sdk.core.response.ResponseResult;
import com.letv.sdk.core.task.RequestTask;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The request engine: start(params) builds the task with execute, sends a GET on the shared pool,
 * moves to the next domain of the task's domain list on a network failure, parses the answer and
 * calls back on the main thread. With caching on, the last good answer of a task stands in when
 * every domain fails.
 */
public abstract class HttpRequest {
    private static final Map<String, String> CACHE = new HashMap<String, String>();

    protected Context context;
    private final ApiCallback callback;

    public HttpRequest(Context context, ApiCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public abstract RequestTask execute(ParamMap params);

    protected abstract ResponseResult<?> parseResponse(String data) throws Exception;

    protected int getConnectTimeout() {
        return HttpConfig.CONNECT_TIMEOUT_MS;
    }

    protected int getReadTimeout() {
        return HttpConfig.READ_TIMEOUT_MS;
    }

    protected HashMap<String, String> getHeaders() {
        return new HashMap<String, String>();
    }

    /**
     * Parameters every call of this request adds to the query.
     */
    protected HashMap<String, String> getRequestParams() {
        return new HashMap<String, String>();
    }

    protected boolean isCacheEnabled() {
        return false;
    }

    protected boolean isDomainSwitchEnabled() {
        return false;
    }

    protected DomainList getDomainList(RequestTask task) {
        return null;
    }

    public void start(final ParamMap params) {
        final Handler main = new Handler(Looper.getMainLooper());
        ThreadPoolHolder.getPool().execute(new Runnable() {
            @Override
            public void run() {
                final Object result = send(params);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) {
                            return;
                        }
                        if (result instanceof Exception) {
                            callback.onFailure((Exception) result);
                        } else {
                            callback.onSuccess((ResponseResult<?>) result);
                        }
                    }
                });
            }
        });
    }

    /**
     * Returns the parsed result, or the exception that ended the request.
     */
    Object send(ParamMap params) {
        String key = null;
        IOException failure = null;
        try {
            RequestTask task = execute(params == null ? null : params.combineParams());
            key = task.getKey();
            Uri.Builder builder = Uri.parse(task.getUrl()).buildUpon();
            for (Map.Entry<String, String> entry : getRequestParams().entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            Uri url = builder.build();
            DomainList domains = isDomainSwitchEnabled() ? getDomainList(task) : null;
            String domain = domains != null ? domains.getCurrentDomain() : null;
            do {
                String target = domain == null ? url.toString() : url.buildUpon().encodedAuthority(domain).build().toString();
                try {
                    String body = new HttpClient2().get(target, null, getReadTimeout(), getConnectTimeout(), true, getHeaders(), null);
                    if (domain != null) {
                        domains.setCurrentDomain(domain);
                    }
                    ResponseResult<?> result = parseResponse(body);
                    if (isCacheEnabled()) {
                        synchronized (CACHE) {
                            CACHE.put(key, body);
                        }
                    }
                    return result;
                } catch (IOException e) {
                    failure = e;
                    if (domain == null) {
                        break;
                    }
                    domains.advanceDomain(domain);
                    domain = domains.getCurrentDomain();
                }
            } while (domain != null);
            String cached;
            synchronized (CACHE) {
                cached = isCacheEnabled() ? CACHE.get(key) : null;
            }
            return cached != null ? parseResponse(cached) : failure;
        } catch (Exception e) {
            return e;
        }
    }
}
