package com.letv.core.http.response;

public class CommonResponse<T> extends BaseResponse<T> {
}
