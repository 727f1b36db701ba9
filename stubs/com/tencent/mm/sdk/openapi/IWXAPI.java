// Stand-in for the WeChat open SDK (not served by any registry): called members only; grants sign-in by handing a code to the app's WeChat reply screen.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelmsg.SendAuth;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean sendReq(SendAuth.Req req);
}
