// Stand-in for the Sina Weibo SDK (not served by any registry): called members only, under the obfuscated names the code calls; grants sign-in with a fixed token.
package com.sina.weibo.sdk.auth;

import com.sina.weibo.sdk.a.b_2;

public class Oauth2AccessToken extends b_2 {

    public Oauth2AccessToken() {
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setExpiresTime(long expiresTime) {
        this.expiresTime = expiresTime;
    }

    public long getExpiresTime() {
        return expiresTime;
    }
}
