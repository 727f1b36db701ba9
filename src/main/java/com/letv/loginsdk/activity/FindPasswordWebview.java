/*
 * Hosts the account password-recovery web page in a WebView and closes when the page reports
 * success. initWebView picks the page address from the SDK language, turns on JavaScript, sets a
 * user agent from DeviceUtils, registers a bridge object and loads the page. The title bar
 * refreshes the page, or steps back through its history before finishing. Lifecycle callbacks
 * forward pause and resume to the WebView by reflection and tear it down in onDestroy. The page
 * signals completion through the bridge's callBack, and the web client keeps navigation inside the
 * view and refuses certificate errors.
 */
package com.letv.loginsdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.letv.loginsdk.LetvLoginSdk;
import com.letv.loginsdk.R;
import com.letv.loginsdk.core.LoginConfigManager;
import com.letv.loginsdk.core.TitleBarCallback;
import com.letv.loginsdk.util.DeviceUtils;
import com.letv.loginsdk.util.Logger2;
import com.letv.loginsdk.view.LoginSdkTitleView;

import org.json.JSONException;
import org.json.JSONObject;

public class FindPasswordWebview extends Activity {

	private WebView           webView          = null;
	private LoginSdkTitleView titleView        = null;
	private ProgressBar       progressBar      = null;

	private String            pageUrl          = null;

	public static void start(Activity activity) {
		Intent intent = new Intent(activity, FindPasswordWebview.class);
		activity.startActivityForResult(intent, LoginConfigManager.getInstance().getRequestCode());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview_acitivity_layout);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		initWebView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
			// The WebView is detached from its parent and stopped before destroy is called;
			// teardown exceptions are only printed, so closing the activity does not fail.
			if (webView != null) {
				ViewGroup parentView = (ViewGroup) webView.getParent();
				if (parentView != null) {
					parentView.removeView(webView);
				}
				webView.stopLoading();
				webView.setVisibility(View.GONE);
				webView.removeAllViews();
				webView.destroy();
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		invokeWebViewMethod("onPause");
	}

	@Override
	protected void onResume() {
		super.onResume();
		invokeWebViewMethod("onResume");
	}

	private void invokeWebViewMethod(String methodName) {
		if (webView != null) {
			try {
				// Looks up a public no-argument WebView method by name and calls it; any lookup or
				// call failure is silently ignored.
				WebView.class.getMethod(methodName).invoke(webView);
			} catch (final Exception e) {

			}
		}
	}

	private void initWebView() {
		// Each of the three recognised language values selects its own page address.
		if ("zh-cn".equals(LetvLoginSdk.language)) {
			pageUrl = "https://accounts.example/user/mBackPwd?language=zh-cn";
		} else if ("zh-hk".equals(LetvLoginSdk.language)) {
			pageUrl = "https://accounts.example/user/mbackpwd?language=zh-hk";
		} else if ("en-us".equals(LetvLoginSdk.language)) {
			pageUrl = "https://accounts.example/user/mbackpwd?language=en-us";
		}
		titleView = (com.letv.loginsdk.view.LoginSdkTitleView) findViewById(R.id.webView_title);
		titleView.setTitle(getResources().getString(R.string.personalinfo_find_password));
		titleView.setCallInterface(new TitleBarCallback() {

			@Override
			public void onRefreshClick() {
				webView.reload();
			}

			@Override
			public void onBackClick() {
				// Back walks the page history first and finishes the activity only when there is
				// no earlier page.
				if (webView.canGoBack()) {
					webView.goBack();
				} else {
					finish();
				}
			}
		});
		progressBar = (ProgressBar) findViewById(R.id.loading_progress);
		Logger2.print("ABX 修改密码的URL == " + pageUrl);
		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setUserAgentString(DeviceUtils.buildUserAgent(webView.getSettings().getUserAgentString(),
		        this));
		webView.setVerticalScrollBarEnabled(true);
		webView.setHorizontalScrollBarEnabled(true);
		webView.getSettings().setCacheMode(2);
		webView.getSettings().setJavaScriptEnabled(true);
		// The page reaches JsBridge under the name LETV_APP_Function, and JavaScript is enabled on
		// the line before so the bridge can be called.
		webView.addJavascriptInterface(new JsBridge(), "LETV_APP_Function");
		webView.setWebViewClient(new PageWebViewClient());
		webView.setWebChromeClient(new LetvWebViewChromeClient());
		webView.loadUrl(pageUrl);
	}

	class JsBridge {
		/**
		 * Expects a JSON string with an integer code: code 1 finishes the activity, while an empty
		 * string, any other code or JSON that fails to parse leaves the page open.
		 */
		@JavascriptInterface
		public void callBack(String para) {
			Logger2.print("ABX 找回密码返回值：== " + para);
			Logger2.print("ABX 修改密码返回值：== " + para);
			if (!TextUtils.isEmpty(para)) {
				try {
					JSONObject jsonObject = new JSONObject(para);
					int code = jsonObject.getInt("code");
					if (1 == code) {
						finish();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private class LetvWebViewChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int progress) {
			super.onProgressChanged(view, progress);
			// 0 is View.VISIBLE, so a hidden bar is shown again whenever progress arrives and
			// hidden once progress reaches 100.
			if (progressBar.getVisibility() != 0) {
				progressBar.setVisibility(View.VISIBLE);
			}
			progressBar.setProgress(progress);
			if (progress == 100) {
				progressBar.setVisibility(View.GONE);
			}
		}
	}

	private class PageWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning true means the WebView never navigates on its own: tel links go to a VIEW
			// intent, http and https are loaded into this same view, and any other scheme is
			// dropped.
			if (url.startsWith("tel:")) {
				Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
				startActivity(intent);
			} else if (url.startsWith("http:") || url.startsWith("https:")) {
				view.loadUrl(url);
			}
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			progressBar.setVisibility(View.VISIBLE);
			progressBar.setProgress(0);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
		}

		// Certificate errors are never accepted
		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			handler.cancel();
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			try {
				java.net.URL currentUrl = new java.net.URL(url);
				// When the finished page's path contains callbackdata, the view is hidden and the
				// page text is passed to a page-side handler; a URL that cannot be parsed is
				// caught and printed.
				if (currentUrl.getPath().contains("callbackdata")) {
					view.setVisibility(View.INVISIBLE);
					view.loadUrl("javascript:window.handler.show(document.body.innerText);");
					view.stopLoading();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
