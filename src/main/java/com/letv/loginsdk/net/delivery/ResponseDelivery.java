/*
 * Receives the three outcomes of a typed request: an error message, a result read from cache with
 * its cache listener, or a network result with its response info and status.
 */
package com.letv.loginsdk.net.delivery;

import com.letv.loginsdk.model.BaseResponse;
import com.letv.loginsdk.model.ResponseInfo;
import com.letv.loginsdk.http.dispatch.Request;
import com.letv.loginsdk.http.dispatch.Response2;

public interface ResponseDelivery<T extends BaseResponse> {
    void onErrorReport(Request<T> request, String error);
    void onCacheResponse(Request<T> request, T result, ResponseInfo info, Response2.CacheListener cacheListener);
    void onNetworkResponse(Request<T> request, T result, ResponseInfo info, Response2.ResultStatus resultStatus);
}
