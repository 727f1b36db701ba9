// Stand-in for the Tencent QQ sign-in SDK (not served by any registry): called members only; grants sign-in with a fixed token.
package com.tencent.connect.auth;

import android.content.Context;

public class QQAuth {
    private final String appId;

    private QQAuth(String appId) {
        this.appId = appId;
    }

    public static QQAuth createInstance(String appId, Context context) {
        return new QQAuth(appId);
    }
}
