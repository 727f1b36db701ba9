/*
 * Process-wide singleton holding login UI settings: logo resource ids, the bind-phone mode, a
 * skip-bind-phone flag and a LoginResult listener. LetvLoginSdk and LoginSdkImpl write these
 * values, and getLogoResId picks a logo from LetvLoginSdk.language.
 */
package com.letv.loginsdk;

import com.letv.loginsdk.core.LoginResult;

public class LogoConfig {

    /**
     * volatile so the double-checked lazy creation in getInstance publishes a fully built object
     * to other threads.
     */
    private static volatile LogoConfig instance = null;
    private int cnLogoResId;
    private int hkLogoResId;
    private int enLogoResId;
    private LetvLoginSdk.BindPhoneMode bindPhoneMode;
    private LoginResult loginStateListener;
    private boolean skipBindPhone;

    private boolean customLogoSet = false;

    private LogoConfig() {
        // Defaults: no phone binding required and binding not skipped.
        bindPhoneMode = LetvLoginSdk.BindPhoneMode.NOT_BIND_PHONE;
        skipBindPhone = false;
    }

    public static LogoConfig getInstance() {

        if (instance == null) {
            synchronized (LogoConfig.class) {
                if (instance == null) {
                    instance = new LogoConfig();
                }
            }
        }

        return instance;
    }

    public int getLogoResId() {
        // Example: language en-us with customLogoSet true, cn=5, hk=0, en=7 fails isConfigured
        // because hk is 0, so the built-in English drawable is returned; any language other than
        // the three known ones gets the Chinese drawable and ignores custom ids.
        if ("zh-cn".equals(LetvLoginSdk.language)) {
            return isConfigured() ? getCnLogoResId() : R.drawable.letvloginsdk_logo_cn;
        } else if ("zh-hk".equals(LetvLoginSdk.language)) {
            return isConfigured() ? getHkLogoResId() : R.drawable.letvloginsdk_logo_hk;
        } else if ("en-us".equals(LetvLoginSdk.language)) {
            return isConfigured() ? getEnLogoResId() : R.drawable.letvloginsdk_logo_en;
        }
        return R.drawable.letvloginsdk_logo_cn;
    }

    /**
     * All three ids must be non-zero; a single custom logo on its own is never used.
     */
    private boolean isConfigured() {
        return customLogoSet
                && cnLogoResId != 0
                && hkLogoResId != 0
                && enLogoResId != 0;
    }

    private int getCnLogoResId() {
        return cnLogoResId;
    }

    public LogoConfig setCnLogoResId(int cn_logo) {
        this.cnLogoResId = cn_logo;
        return this;
    }

    private int getHkLogoResId() {
        return hkLogoResId;
    }

    public LogoConfig setHkLogoResId(int hk_logo) {
        this.hkLogoResId = hk_logo;
        return this;
    }

    private int getEnLogoResId() {
        return enLogoResId;
    }

    public LogoConfig setEnLogoResId(int en_logo) {
        this.enLogoResId = en_logo;
        return this;
    }

    public LogoConfig setCustomLogoSet(boolean customLogoSet) {
        this.customLogoSet = customLogoSet;
        return this;
    }

    public LetvLoginSdk.BindPhoneMode getBindPhoneMode() {
        return bindPhoneMode;
    }

    public void setBindPhoneMode(LetvLoginSdk.BindPhoneMode bindPhoneMode) {
        this.bindPhoneMode = bindPhoneMode;
    }

    public boolean isSkipBindPhone() {
        return skipBindPhone;
    }

    public void setSkipBindPhone(boolean skipBindPhone) {
        this.skipBindPhone = skipBindPhone;
    }

    public LoginResult getLoginStateListener() {
        return loginStateListener;
    }

    /**
     * Package-private, so only classes in this package set the listener.
     */
    void setLoginStateListener(LoginResult loginStateListener) {
        this.loginStateListener = loginStateListener;
    }

}
