/*
 * Holds a single string, sso_tk, behind one getter and one setter.
 */
package com.letv.leauto.favorcar.bean;

public class SSOtoken {
    private String sso_tk;

    public String getSso_tk() {
        return sso_tk;
    }

    public void setSso_tk(String sso_tk) {
        this.sso_tk = sso_tk;
    }
}
