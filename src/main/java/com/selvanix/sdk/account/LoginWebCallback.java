/*
 * Navigation listener for the login web view; it closes the activity and forwards page titles, and
 * ignores page start and finish.
 */
package com.selvanix.sdk.account;

import com.selvanix.sdk.webview.XMWebEvent;
import com.selvanix.web.callback.NoopWebViewListener;
import com.selvanix.web.core.WebViewCore;

class LoginWebCallback extends NoopWebViewListener {

    final XMLoginActivity activity;

    LoginWebCallback(XMLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose(WebViewCore core) {
        // A close request from the page finishes the owning XMLoginActivity.
        activity.closeActivity();
    }

    @Override
    public void onPageStarted(WebViewCore core, String url) {
    }

    @Override
    public void onPageFinished(WebViewCore core) {
    }

    @Override
    public void onReceivedTitle(WebViewCore core, String title) {
        // Goes through the same onEvent path as bridge events, so the title appears only when a
        // title view was configured.
        activity.onEvent(XMWebEvent.TITLE, title);
    }

}
