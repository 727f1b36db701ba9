package com.letv.loginsdk.http.dispatch;

/**
 * What execute() hands back: the outcome of the cache phase run on the caller's thread.
 */
public class Response3<T> {

    public final ResponseResult<T> cacheResult;

    public Response3(ResponseResult<T> cacheResult) {
        this.cacheResult = cacheResult;
    }

    public static class ResponseResult<T> {
        public final T result;
        public final Request.Meta meta;
        public final Response2.CacheListener state;

        public ResponseResult(T result, Request.Meta meta, Response2.CacheListener state) {
            this.result = result;
            this.meta = meta;
            this.state = state;
        }
    }
}
