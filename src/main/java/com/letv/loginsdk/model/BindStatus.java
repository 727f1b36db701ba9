package com.letv.loginsdk.model;

/**
 * Third-party bind state.
 */
public class BindStatus extends BaseResponse {
    private int status;
    private String uid;
    private String isbind;
    private String accountname;
    private String ssotk;
    private String result;
    private String accesstk;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getIsbind() {
        return isbind;
    }

    public void setIsbind(String isbind) {
        this.isbind = isbind;
    }

    public String getAccountname() {
        return accountname;
    }

    public void setAccountname(String accountname) {
        this.accountname = accountname;
    }

    public String getSsotk() {
        return ssotk;
    }

    public void setSsotk(String ssotk) {
        this.ssotk = ssotk;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getAccesstk() {
        return accesstk;
    }

    public void setAccesstk(String accesstk) {
        this.accesstk = accesstk;
    }


}
