package com.letv.leauto.favorcar.bean;

/**
 * The car service's credential for a logged-in user: tokens, mobile and user id.
 */
public class YcInfoBean {

    private RefreshBean credential;
    private String mobile;
    private String id;

    public RefreshBean getCredential() {
        return credential;
    }

    public void setCredential(RefreshBean credential) {
        this.credential = credential;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


}
