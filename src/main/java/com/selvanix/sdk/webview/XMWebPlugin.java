package com.selvanix.sdk.webview;

import android.taobao.windvane.g.h;

import com.selvanix.web.plugin.WebPlugin;

/**
 * The SDK's second JS plugin; no action of it is known, so every call is declined.
 */
public class XMWebPlugin extends WebPlugin {
    @Override
    public boolean invoke(String action, String params, h callback) {
        return false;
    }
}
