package com.selvanix.sdk.entities;

/**
 * Answer data of account.sdk-login / account.oauth (fields named by the SDK's Gson, lower case with underscores).
 */
public class LoginToken {
    private boolean needBind;
    private String loginUrl;
    private long userId;
    private String accessToken;
    private String refreshToken;
    private long accessExpires;

    public boolean isNeedBind() {
        return needBind;
    }

    public String getLoginUrl() {
        return loginUrl;
    }

    public long getUserId() {
        return userId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public long getAccessExpires() {
        return accessExpires;
    }
}
