package com.letv.sdk.core.response;

/**
 * A parsed answer: whether the server reports success and whether it carries usable data.
 */
public abstract class ResponseResult<T> {

    public abstract boolean isSuccess();

    public abstract boolean isDataValid();
}
