/*
 * Shows a web page passed by URL in a full-screen WebView with JavaScript on and file access off.
 * Every link opens inside the same view. The back key first walks the page history and closes the
 * screen only when there is nothing left to go back to.
 */
package com.letv.loginsdk.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.letv.loginsdk.R;

/**
 * webview activity
 * 
 * 
 */
public class WebViewActivity extends Activity {

	WebView webView;
	String url;

	private class UrlRedirectClient extends WebViewClient {
		/**
		 * Loading each new URL in this view and returning true keeps all navigation inside the
		 * activity instead of handing it to an outside browser.
		 */
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
	}

	public static void launch(Activity activity, String url) {
		Intent intent = new Intent(activity, WebViewActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("URL", url);
		intent.putExtras(bundle);

		// Started for a result with request code 0. The URL travels under the "URL" extra that
		// onCreate reads.
		activity.startActivityForResult(intent, 0);
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview_activity);
		url = getIntent().getExtras().getString("URL");
		webView = (WebView) findViewById(R.id.webview);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setAllowFileAccess(false);
		settings.setBuiltInZoomControls(true);
		webView.loadUrl(url);
		webView.setWebViewClient(new UrlRedirectClient());
	}

	// 拦截返回键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The back key walks the WebView history first. When there is no history left, it finishes
		// the activity instead.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) { // 表示按返回键
			webView.goBack(); // 后退
			return true; // 已处理
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		// Returning false here also covers every non-back key, so the framework handles those as
		// usual.
		return false;
	}
}
