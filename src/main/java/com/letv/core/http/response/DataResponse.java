package com.letv.core.http.response;

public class DataResponse<T> extends BaseResponse<T> {
}
