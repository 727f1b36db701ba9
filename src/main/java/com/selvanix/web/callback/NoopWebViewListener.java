/*
 * Empty WebViewListener: all six callbacks, including both onPageStarted overloads, do nothing, so
 * it can fill a required listener slot or be subclassed to override only a few.
 */
package com.selvanix.web.callback;

import com.selvanix.web.core.WebViewCore;

public class NoopWebViewListener implements WebViewListener {
    @Override
    public void onPageStarted(WebViewCore webViewCore) {

    }

    @Override
    public void onPageStarted(WebViewCore webViewCore, String url) {

    }

    @Override
    public void onReceivedTitle(WebViewCore webViewCore, String title) {

    }

    @Override
    public void onPageFinished(WebViewCore webViewCore) {

    }

    @Override
    public void onClose(WebViewCore webViewCore) {

    }

    @Override
    public void onGoBack(WebViewCore webViewCore) {

    }
}
