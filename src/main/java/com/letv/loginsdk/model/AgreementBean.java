package com.letv.loginsdk.model;

/**
 * Service agreement address.
 */
public class AgreementBean extends BaseResponse {
    private int status;
    private String url;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }


}
