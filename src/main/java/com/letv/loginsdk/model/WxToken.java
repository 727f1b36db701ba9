package com.letv.loginsdk.model;

/**
 * WeChat access token reply.
 */
public class WxToken extends BaseResponse {
    public String access_token_wx;
    public String expires_in_wx;
    public String refresh_token_wx;
    public String openid_wx;
    public String scope_wx;

    public String getmWxAccessToken() {
        return access_token_wx;
    }

    public String getmWxExpiresIn() {
        return expires_in_wx;
    }

    public String getmRefreshToken() {
        return refresh_token_wx;
    }

    public String getmOpenId() {
        return openid_wx;
    }
}
