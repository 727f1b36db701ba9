package com.letv.leauto.favorcar.exception;

import retrofit2.HttpException;

/**
 * Turns any error of a request into an ApiException: HTTP errors keep their status, server
 * errors their code and message.
 */
public class ApiExceptionMapper {
    public static final int UNKNOWN = 1000;
    public static final int NETWORK_ERROR = 1002;

    public static ApiException map(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            return new ApiException(e, httpException.code(), httpException.message());
        }
        if (e instanceof ServerException) {
            ServerException serverException = (ServerException) e;
            return new ApiException(e, serverException.code, serverException.message);
        }
        if (e instanceof java.io.IOException) {
            return new ApiException(e, NETWORK_ERROR, "网络连接失败");
        }
        return new ApiException(e, UNKNOWN, "未知错误");
    }
}
