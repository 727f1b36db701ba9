// Stand-in for the WeChat open SDK (not served by any registry): called members only; grants sign-in by handing a code to the app's WeChat reply screen.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelmsg.SendAuth;

public class WXAPIFactory {

    /** The authorization code this stand-in grants. */
    public static final String AUTH_CODE = "wx-auth-code";

    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                return true;
            }

            /** Answers as WeChat does: the app's wxapi.WXEntryActivity gets the code. */
            @Override
            public boolean sendReq(SendAuth.Req req) {
                Intent reply = new Intent();
                reply.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXEntryActivity");
                reply.putExtra("_wxapi_sendauth_resp_token", AUTH_CODE);
                reply.putExtra("_wxapi_sendauth_resp_state", req.state);
                reply.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(reply);
                return true;
            }
        };
    }
}
