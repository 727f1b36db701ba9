// Stand-in for the Sina Weibo SDK (not served by any registry): called members only, under the obfuscated names the code calls; grants sign-in with a fixed token.
package com.sina.weibo.sdk.a.a;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.a.c_2;

/** Single sign-on handler. */
public class a_2 {
    /** The uid and token this stand-in grants. */
    public static final String UID = "weibo-uid";
    public static final String ACCESS_TOKEN = "weibo-access-token";

    public a_2(Activity activity, com.sina.weibo.sdk.a.a_2 authInfo) {
    }

    /** Authorizes at once: the listener gets a token valid for a day. */
    public void a(c_2 listener) {
        Bundle values = new Bundle();
        values.putString("uid", UID);
        values.putString("access_token", ACCESS_TOKEN);
        values.putString("expires_in", "86400");
        listener.a(values);
    }

    public void a(int requestCode, int resultCode, Intent data) {
    }
}
