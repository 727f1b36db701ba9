// Stand-in for the Sina Weibo SDK (not served by any registry): called members only, under the obfuscated names the code calls; grants sign-in with a fixed token.
package com.sina.weibo.sdk.a;

import android.os.Bundle;
import android.text.TextUtils;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/** Access token (same class as auth.Oauth2AccessToken by use). */
public class b_2 {
    protected String uid = "";
    protected String token = "";
    protected String refreshToken = "";
    protected long expiresTime;

    /** Parses an auth reply: uid, access_token, refresh_token, expires_in (seconds from now). */
    public static b_2 a(Bundle values) {
        Oauth2AccessToken parsed = new Oauth2AccessToken();
        parsed.setUid(values.getString("uid", ""));
        parsed.setToken(values.getString("access_token", ""));
        parsed.setRefreshToken(values.getString("refresh_token", ""));
        String expiresIn = values.getString("expires_in");
        if (!TextUtils.isEmpty(expiresIn)) {
            parsed.setExpiresTime(System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L);
        }
        return parsed;
    }

    /** Whether the token is there and not expired. */
    public boolean a() {
        return !TextUtils.isEmpty(token) && expiresTime > System.currentTimeMillis();
    }

    public String c() {
        return uid;
    }

    public String d() {
        return token;
    }

    public long f() {
        return expiresTime;
    }
}
