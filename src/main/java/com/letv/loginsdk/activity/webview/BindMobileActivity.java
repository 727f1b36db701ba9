/*
 * Hosts the phone-binding web flow in a WebView and reports its outcome to the calling activity.
 * start passes the SSO token in the intent, and onCreate calls setupWebView, which picks a
 * language-specific URL, wires the title bar, clients and JavaScript bridge, and loads the page
 * with the token as an SSOTK header. Navigation to the account-home prefix counts as success; the
 * title-bar back button, or the back key with no WebView history, counts as failure. Both outcomes
 * go through onBindResult, which sets result 257 or 258 and finishes. The page client and the
 * chrome client share one progress bar.
 */
package com.letv.loginsdk.activity.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.letv.loginsdk.LetvLoginSdk;
import com.letv.loginsdk.LogoConfig;
import com.letv.loginsdk.R;
import com.letv.loginsdk.core.LoginConfigManager;
import com.letv.loginsdk.core.TitleBarCallback;
import com.letv.loginsdk.util.DeviceUtils;
import com.letv.loginsdk.util.Logger2;
import com.letv.loginsdk.util.StatisticsHelper;
import com.letv.loginsdk.util.ToastUtils;
import com.letv.loginsdk.view.LoginSdkTitleView;

import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 绑定手机页面
 */
public class BindMobileActivity extends Activity {

	private WebView webView;
	public static String logTag = "LetvOpenIDOAuthLoginActivity";
	/**
	 * Default target, kept when LetvLoginSdk.language matches none of the three codes checked in
	 * setupWebView; only the inner next_action URL is percent-encoded, so it travels as a single
	 * query value.
	 */
	private String webUrl = "http://sso.account.example/user/setUserStatus?from=mobile_tv&next_action="
			+ URLEncoder.encode("http://sso.portal.example/user/mChangeBindMobile?language=en-US&next_action=http://my.account.example");
	/**
	 * Filled from the intent extra in setupWebView and sent as the SSOTK request header;
	 * getStringExtra gives null when start was bypassed and the extra is absent.
	 */
	public String ssoToken = "";
	private ProgressBar progressBar;
	private LoginSdkTitleView titleView;

	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	private void setupWebView() {

		// The comparisons are exact and case-sensitive, so a value such as "zh-CN" matches no
		// branch and the en-US default stays.
		if ("zh-cn".equals(LetvLoginSdk.language))
			webUrl = "http://sso.account.example/user/setUserStatus?from=mobile_tv&next_action="
					+ URLEncoder.encode("http://sso.portal.example/user/mChangeBindMobile?language=zh-CN&next_action=http://my.account.example");
		else if ("zh-hk".equals(LetvLoginSdk.language))
			webUrl = "http://sso.account.example/user/setUserStatus?from=mobile_tv&next_action="
					+ URLEncoder.encode("http://sso.portal.example/user/mChangeBindMobile?language=zh-HK&next_action=http://my.account.example");
		else if ("en-us".equals(LetvLoginSdk.language))
			webUrl = "http://sso.account.example/user/setUserStatus?from=mobile_tv&next_action="
					+ URLEncoder.encode("http://sso.portal.example/user/mChangeBindMobile?language=en-US&next_action=http://my.account.example");

		ssoToken = getIntent().getStringExtra("ssoToken");
		titleView = (LoginSdkTitleView) findViewById(R.id.webView_title);
		titleView.setTitle(getResources().getString(R.string.bind_phone_title));
		titleView.setCallInterface(new TitleBarCallback() {

			@Override
			public void onRefreshClick() {
				// Refresh reloads the current page and reports the same page-view event that
				// onCreate sends.
				webView.reload();
				StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_page_bindphone_PV");
			}

			@Override
			public void onBackClick() {
				// The title-bar back button ends the flow as a failure at once, without walking
				// WebView history the way onKeyDown does.
				onBindResult(false);
			}
		});
		progressBar = (ProgressBar) findViewById(R.id.loading_progress);
		webView = (WebView) findViewById(R.id.webView);
		WebSettings webViewSettings = webView.getSettings();
		webViewSettings.setUseWideViewPort(true);
		webViewSettings.setSupportZoom(true);
		webViewSettings.setBuiltInZoomControls(true);
		webViewSettings.setUserAgentString(DeviceUtils.buildUserAgent(webViewSettings.getUserAgentString(), this));
		// Exposes BindJsHandler to page scripts as window.handler, the name the script injected in
		// onPageFinished calls.
		webView.addJavascriptInterface(new BindJsHandler(), "handler");
		webView.setVerticalScrollBarEnabled(true); // 设置是否显示垂直滚动条
		webView.setHorizontalScrollBarEnabled(true);

		// 设置需要运行 JavaScript
		webViewSettings.setJavaScriptEnabled(true);
		webView.setWebViewClient(new BindWebClient());
		webView.setWebChromeClient(new LetvWebViewChromeClient());
		Map<String, String> map = new HashMap<String, String>();
		map.put("SSOTK", ssoToken);
		webView.loadUrl(webUrl.replaceFirst("^http://", "https://"), map);
	}

	/**
	 * The caller receives the outcome in onActivityResult under the request code from
	 * LoginConfigManager, with result 257 for success or 258 for failure.
	 */
	public static void start(final Activity context, String ssoToken) {
		Intent intent = new Intent(context, BindMobileActivity.class);
		intent.putExtra("ssoToken", ssoToken);
		context.startActivityForResult(intent, LoginConfigManager.getInstance().getBindMobileRequestCode());
	}

	/**
	 * 通过反射调用WebView的指定方法
	 */
	private void invokeWebViewMethod(String name) {
		if (webView != null) {
			try {
				// getMethod finds only public no-argument methods; any lookup or invoke exception
				// is swallowed, so a missing method makes the call a no-op.
				Method method = WebView.class.getMethod(name);
				method.invoke(webView);
			} catch (Exception exception) {
			}
		}
	}

	private void onBindResult(boolean isSuccess) {
		Logger2.log("sdkdev", "绑定手机号是否成功:" + isSuccess);
		if (isSuccess) {
			StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_page_bindphone_result_success");
			setResult(257);
		} else {
			setResult(258);
			StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_page_bindphone_result_fail");

			// The toast appears only in compulsory-binding mode; the failure result and event are
			// set in every mode.
			if (LogoConfig.getInstance().getBindPhoneMode() == LetvLoginSdk.BindPhoneMode.COMPULSION_BIND_PHONE)
				ToastUtils.showResToast(this, R.string.bind_phone_failure_tip);
		}
		finish();
	}

	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bind_mobile_activity);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_page_bindphone_PV");
		setupWebView();
	}

	@SuppressLint("InlinedApi")
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
			if (webView != null) {
				// Loading is stopped and the view hidden before destroy, so no further page
				// callbacks reach the activity after teardown.
				webView.stopLoading();
				webView.setVisibility(View.GONE);
				webView.destroy();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean res;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key first steps back through pages inside the WebView and reports failure
			// only when no history remains; either way the key is consumed.
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				onBindResult(false);
			}
			res = true;
		} else {
			res = super.onKeyDown(keyCode, event);
		}
		return res;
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

	private class BindWebClient extends WebViewClient {
		@Override
		public void onReceivedError(WebView paramWebView, int paramInt, String paramString1, String paramString2) {
			super.onReceivedError(paramWebView, paramInt, paramString1, paramString2);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Each new page load shows the bar again and resets it to 0.
			progressBar.setVisibility(View.VISIBLE);
			progressBar.setProgress(0);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			try {
				URL location = new URL(url);
				String path = location.getPath();
				// The match is on a substring anywhere in the path, so both "/back" and
				// "/user/feedback" qualify. The view is hidden, the page text is handed to
				// handler.show, and loading stops.
				if (path.contains("back")) {
					view.setVisibility(View.INVISIBLE);
					view.loadUrl("javascript:window.handler.show(document.body.innerText);");
					view.stopLoading();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// 证书错误时取消加载
			handler.cancel();
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Logger2.log("sdkdev", "shouldOverrideUrlLoading url ==" + url);
			// Returning false lets the WebView keep loading the URL while onBindResult finishes
			// the activity with the success result.
			if (url.startsWith("http://my.account.example")) {
				onBindResult(true);
				return false;
			}
			return super.shouldOverrideUrlLoading(view, url);
		}
	}

	class BindJsHandler {
		@JavascriptInterface
		public void show(String data) {
			// The text pushed from onPageFinished is only logged, and no result is derived from
			// it.
			Logger2.log("sdkdev", "webview handler data ==" + data);
		}
	}

	private class LetvWebViewChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			// Progress events can arrive after the bar was hidden at 100, so it is made visible
			// again before being updated.
			if (progressBar.getVisibility() != View.VISIBLE) {
				progressBar.setVisibility(View.VISIBLE);
			}
			progressBar.setProgress(newProgress);
			if (newProgress == 100) {
				progressBar.setVisibility(View.GONE);
			}
		}
	}
}
