package com.letv.sdk.http;

import com.letv.sdk.core.response.ResponseResult;

/**
 * Result callback of an HttpRequest, called on the main thread.
 */
public interface ApiCallback {

    void onSuccess(ResponseResult<?> result);

    void onFailure(Exception e);
}
