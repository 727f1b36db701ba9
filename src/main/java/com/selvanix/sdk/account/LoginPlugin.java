/*
 * JavaScript bridge plugin registered under "xmLoginPlugin" that handles a single action,
 * "getToken". The page passes its token payload as the action's params. The plugin hands that
 * payload to the XMWebView's business callback as an ACCESSTOKEN event. XMLoginActivity is the
 * business callback, and it stores the tokens.
 */
package com.selvanix.sdk.account;

import android.taobao.windvane.g.h;

import com.selvanix.core.util.Logger2;
import com.selvanix.sdk.webview.XMWebEvent;
import com.selvanix.sdk.webview.XMWebView;
import com.selvanix.web.plugin.WebPlugin;

/**
 * 登录插件
 */
public class LoginPlugin extends WebPlugin {
    private static final String PLUGIN_NAME = "xmLoginPlugin";
    private static final String ACTION_GET_TOKEN = "getToken";

    /**
     * Does nothing without a callback context. The payload reaches the business callback only when
     * the context's web view is an XMWebView.
     */
    private void sendTokenToWeb(String response, h wvCallbackContext) {
        Logger2.debug("XMLoginPlugin", "token received");
        if (wvCallbackContext == null) {
            return;
        }
        android.taobao.windvane.webview.a_2 webView = wvCallbackContext.getWebview();
        if (webView instanceof XMWebView) {
            ((XMWebView) webView).getXMWebBusinessCallback().onEvent(XMWebEvent.ACCESSTOKEN, response);
        }
    }

    @Override
    public String getPluginName() {
        return PLUGIN_NAME;
    }

    @Override
    public boolean invoke(String action, String params, h callbackContext) {
        if (action == null) {
            return false;
        }
        if (action.equals(ACTION_GET_TOKEN)) {
            sendTokenToWeb(params, callbackContext);
            return true;
        }
        return false;
    }

    @Override
    public boolean isAllowed(String url, String currentOrigin, String bridgeName, String bridgeMethod) {
        return super.isAllowed(url, currentOrigin, bridgeName, bridgeMethod);
    }

}
