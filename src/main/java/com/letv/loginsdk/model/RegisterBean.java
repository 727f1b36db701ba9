package com.letv.loginsdk.model;

/**
 * Message channel numbers.
 */
public class RegisterBean extends BaseResponse {
    private int status;
    private String reg;
    private String resetpwd;
    private String cibn_s_num;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getReg() {
        return reg;
    }

    public void setReg(String reg) {
        this.reg = reg;
    }

    public String getResetpwd() {
        return resetpwd;
    }

    public void setResetpwd(String resetpwd) {
        this.resetpwd = resetpwd;
    }

    public String getCibn_s_num() {
        return cibn_s_num;
    }

    public void setCibn_s_num(String cibn_s_num) {
        this.cibn_s_num = cibn_s_num;
    }


}
