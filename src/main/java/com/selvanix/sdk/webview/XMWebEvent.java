package com.selvanix.sdk.webview;

public enum XMWebEvent {
    TITLE, ACCESSTOKEN
}
