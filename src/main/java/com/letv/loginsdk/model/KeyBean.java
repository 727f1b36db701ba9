package com.letv.loginsdk.model;

/**
 * One-step login key.
 */
public class KeyBean extends BaseResponse {
    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }


}
