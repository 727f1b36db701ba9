package com.selvanix.sdk.webview;

import android.content.Context;

import com.selvanix.web.core.WebViewCore;

/**
 * The SDK's web view: a WebViewCore that hands the page's business events to one callback.
 */
public class XMWebView extends WebViewCore {
    private XMWebBusinessCallback businessCallback;

    public XMWebView(Context context) {
        super(context);
    }

    public void setXMWebBusinessCallback(XMWebBusinessCallback callback) {
        this.businessCallback = callback;
    }

    public XMWebBusinessCallback getXMWebBusinessCallback() {
        return businessCallback;
    }
}
