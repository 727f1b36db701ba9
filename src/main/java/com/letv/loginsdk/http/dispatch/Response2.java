package com.letv.loginsdk.http.dispatch;

import android.text.TextUtils;

import com.letv.loginsdk.model.BaseResponse;

/**
 * What one source (network or cache) gave for a request: the raw text or an already built bean.
 */
public class Response2 {

    /** Where a response came from. */
    public enum ErrorListener {
        NETWORK, CACHE
    }

    /** Outcome of the network phase. */
    public enum ResultStatus {
        SUCCESS, NETWORK_ERROR, NETWORK_NOT_AVAILABLE, PRE_FAIL, RESULT_ERROR, RESULT_NOT_UPDATE
    }

    /** Outcome of the cache phase. */
    public enum CacheListener {
        SUCCESS, ERROR, IGNORE
    }

    public String data;
    public Object result;
    public boolean valid;
    public final ErrorListener source;

    public Response2(ErrorListener source) {
        this.source = source;
    }

    public Response2(String data, ErrorListener source) {
        this.source = source;
        this.data = data;
        this.valid = !TextUtils.isEmpty(data);
    }

    public Response2(BaseResponse result, ErrorListener source) {
        this.source = source;
        this.result = result;
        this.valid = result != null;
    }
}
