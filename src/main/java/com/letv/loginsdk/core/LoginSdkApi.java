package com.letv.loginsdk.core;

import android.content.Context;

/**
 * WeChat sign-in steps of the SDK.
 */
public interface LoginSdkApi {

    void requestWeixinUserInfo(String accessToken, String openId, Context context);

    void getAccessTokenByCode(String code, String appId, String secret, Context context);
}
