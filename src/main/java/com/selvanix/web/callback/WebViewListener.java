package com.selvanix.web.callback;

import com.selvanix.web.core.WebViewCore;

public interface WebViewListener {
    void onPageStarted(WebViewCore webViewCore);

    void onPageStarted(WebViewCore webViewCore, String url);

    void onReceivedTitle(WebViewCore webViewCore, String title);

    void onPageFinished(WebViewCore webViewCore);

    void onClose(WebViewCore webViewCore);

    void onGoBack(WebViewCore webViewCore);
}
