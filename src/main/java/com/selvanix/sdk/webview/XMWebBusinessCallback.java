package com.selvanix.sdk.webview;

public interface XMWebBusinessCallback {
    void onEvent(XMWebEvent event, String data);
}
