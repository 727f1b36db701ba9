package com.letv.loginsdk.model;

/**
 * The uid a token belongs to.
 */
public class UidBean extends BaseResponse {
    public String uid;
    private String ssoTK;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getSsoTK() {
        return ssoTK;
    }

    public void setSsoTK(String ssoTK) {
        this.ssoTK = ssoTK;
    }
}
