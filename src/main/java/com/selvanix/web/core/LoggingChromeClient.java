/*
 * Bound to one WebViewCore. It passes progress and title callbacks to its superclass first, then
 * logs each at debug level, prefixed with the host's tag.
 */
package com.selvanix.web.core;

import android.content.Context;
import android.webkit.WebView;

import com.selvanix.util.WebLogger;

public class LoggingChromeClient extends android.taobao.windvane.webview.g_2 {

	private WebViewCore host;

	private String webViewTag;

	private Context context;

	public LoggingChromeClient(WebViewCore host) {

		super();

		this.host = host;

		// The tag and context are read once here, so a later change on the host is not reflected
		// in the logs.
		this.webViewTag = this.host.getWebViewTag();

		this.context = this.host.getContext();

	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {

		super.onProgressChanged(view, newProgress);

		WebLogger.debug(webViewTag + "WebViewCore onProgressChanged (progress) = " + newProgress);

	}

	@Override
	public void onReceivedTitle(WebView view, String title) {

		super.onReceivedTitle(view, title);

		WebLogger.debug(webViewTag + "WebViewCore onReceivedTitle (title) = " + title);

	}

}
