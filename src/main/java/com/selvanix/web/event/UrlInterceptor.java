/*
 * First hook in WebViewCore.actionLoad2; returning true stops the load there.
 */
package com.selvanix.web.event;

import com.selvanix.web.core.WebViewCore;

/**
 * URL拦截处理，命中即拦截成功，交给用户处理
 *
 */
public interface UrlInterceptor {
    boolean intercept(WebViewCore webView, String url);
}
