/*
 * Holds the options WebViewCore.updateConfig reads: per-page clearing flags, the cookie need and
 * URL and navigation hooks, plus static global clearing flags shared by every instance. A non-null
 * global flag overrides the matching per-page flag, and null defers to it.
 */
package com.selvanix.web.core;

import com.selvanix.web.callback.WebViewListener;
import com.selvanix.web.event.UrlDetector;
import com.selvanix.web.event.UrlInterceptor;

/**
 * WebView配置参数
 */
public class WebViewConfig2 {

    /**
     * 全局参数(优先级高)
     */
    public static Boolean globalClearCache = null;
    public static Boolean globalClearHistory = null;
    public static Boolean globalClearCookies = null;

    /**
     * 单页面适用参数(仅优先级小于全局参数的情况下生效)
     */
    public boolean clearCache = false;
    public boolean clearHistory = false;
    public boolean clearCookies = false;
    public boolean needCookies = false;
    public UrlInterceptor urlInterceptor;
    public UrlDetector urlDetector;
    public WebViewListener navigationListener;

    public WebViewConfig2() {
    }
}
