package com.letv.loginsdk.model;

/**
 * A number "result".
 */
public class ResultBean2 extends BaseResponse {
    private int status;
    private int result;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }


}
