package com.letv.core.http.response;

import com.letv.http2.HttpConstants;
import com.letv.sdk.core.response.ResponseResult;

/**
 * The answer envelope: "code", "msg" and "data".
 */
public class BaseResponse<T> extends ResponseResult<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public boolean isSuccess() {
        return code == HttpConstants.SUCCESS_CODE;
    }

    @Override
    public boolean isDataValid() {
        return data != null;
    }
}
