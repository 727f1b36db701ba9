/*
 * Second hook in WebViewCore.actionLoad2; returning true stops the load.
 */
package com.selvanix.web.event;

import com.selvanix.web.core.WebViewCore;

/**
 * URL检测匹配处理，仅支持检测拦截类型的回调
 */
public interface UrlDetector {
    boolean detect(WebViewCore webView, String url);
}
