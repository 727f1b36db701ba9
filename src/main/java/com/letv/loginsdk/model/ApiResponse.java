package com.letv.loginsdk.model;

/**
 * Password check reply.
 */
public class ApiResponse extends BaseResponse {
    private int status;
    private String pwdMD5;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPwdMD5() {
        return pwdMD5;
    }

    public void setPwdMD5(String pwdMD5) {
        this.pwdMD5 = pwdMD5;
    }


}
