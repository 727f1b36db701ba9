package com.letv.loginsdk.model;

/**
 * Reply of a code sending call; its status is text.
 */
public class SendCodeResponse extends BaseResponse {
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


}
