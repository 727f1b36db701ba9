/*
 * Carrier filled by the event bridge; KEY_EVENT and KEY_PARAM name the JSON fields read, and
 * missing ones leave eventName or eventParams null.
 */
package com.selvanix.web.event;

import com.selvanix.web.core.WebViewCore;

/**
 * WebView内部事件信息
 */
public class WebEvent {

    public static final String KEY_EVENT = "event";
    public static final String KEY_PARAM = "param";

    public WebViewCore webView;
    public String rawMessage;
    public String eventName;
    public String eventParams;
    public String senderTag;
}
