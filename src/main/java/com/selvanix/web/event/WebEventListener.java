/*
 * Receives each WebEvent the bridge builds from a string message.
 */
package com.selvanix.web.event;

/**
 * WebView事件消息回调
 */
public interface WebEventListener {
    void handleEvent(WebEvent event);
}
