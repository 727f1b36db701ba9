// Stand-in for the Sina Weibo SDK (not served by any registry): called members only, under the obfuscated names the code calls; grants sign-in with a fixed token.
package com.sina.weibo.sdk.a;

import android.content.Context;

/** Auth info: app key, redirect url, scope. */
public class a_2 {
    public final String appKey;
    public final String redirectUrl;
    public final String scope;

    public a_2(Context context, String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
        this.redirectUrl = redirectUrl;
        this.scope = scope;
    }
}
