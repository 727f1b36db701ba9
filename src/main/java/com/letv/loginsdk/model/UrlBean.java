package com.letv.loginsdk.model;

/**
 * A url.
 */
public class UrlBean extends BaseResponse {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }


}
