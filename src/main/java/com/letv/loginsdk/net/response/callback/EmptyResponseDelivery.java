/*
 * Implements ResponseDelivery with bodies that ignore every argument, so errors, cached results
 * and network results handed to it are dropped. None of its callbacks invokes the cache listener
 * or result status it receives, which makes it usable wherever a delivery object is required but
 * no reaction is wanted.
 */
package com.letv.loginsdk.net.response.callback;

import com.letv.loginsdk.model.BaseResponse;
import com.letv.loginsdk.model.ResponseInfo;
import com.letv.loginsdk.http.dispatch.Request;
import com.letv.loginsdk.http.dispatch.Response2;
import com.letv.loginsdk.net.delivery.ResponseDelivery;

/**
 * An empty result delivery.
 */
public class EmptyResponseDelivery<T extends BaseResponse> implements ResponseDelivery<T> {
    @Override
    public void onErrorReport(Request<T> request, String errorMessage) {
        // do nothing
    }

    @Override
    public void onCacheResponse(Request<T> request, T result, ResponseInfo info, Response2.CacheListener cacheListener) {
        // do nothing
    }

    @Override
    public void onNetworkResponse(Request<T> request, T result, ResponseInfo info, Response2.ResultStatus resultStatus) {
        // do nothing
    }
}
