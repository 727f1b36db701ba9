package com.letv.loginsdk.core;

/**
 * The app's keys for the sign-in providers.
 */
public interface SdkConfigurable {

    void setAppConfig(String strWeiBo, String strWxTid, String wxAppSecret, String strWXId, String strQQId,
                      String qqAppKey, String strApiKey, String strSecret, String strRedirectUrl, String strShareId);
}
