/*
 * Shows the change-password web page in a WebView and turns the page's JSON reply into app
 * actions. start stores the SSO token in the static ssoToken field before launching, and
 * setupWebView reads that field for the SSOTK header, so start must run first. When a finished
 * page's path contains callbackdata, the page text goes through the LETV_APP_Function bridge to
 * callBack. On code 1, callBack starts a fresh login, sets result 4096 and finishes; it then shows
 * any message as a toast. The title-bar back button walks WebView history before finishing.
 */
package com.letv.loginsdk.activity.webview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.letv.loginsdk.LetvLoginSdk;
import com.letv.loginsdk.R;
import com.letv.loginsdk.activity.LetvLoginActivity;
import com.letv.loginsdk.core.TitleBarCallback;
import com.letv.loginsdk.util.DeviceUtils;
import com.letv.loginsdk.util.Logger2;
import com.letv.loginsdk.util.ToastUtils;
import com.letv.loginsdk.view.LoginSdkTitleView;

import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：修改密码
 */
public class ModifyPasswordActivity extends Activity {

	private WebView webView;
	/**
	 * Static, so the value is shared by every instance: start writes it and setupWebView reads it.
	 */
	public static String ssoToken = null;
	private ProgressBar progressBar;
	private String url;
	private LoginSdkTitleView titleView;

	private void setupWebView() {

		titleView = (LoginSdkTitleView) findViewById(R.id.webView_title);
		titleView.setTitle(getResources().getString(R.string.personalinfo_modify_password));
		titleView.setCallInterface(new TitleBarCallback() {

			@Override
			public void onRefreshClick() {
				webView.reload();
			}

			@Override
			public void onBackClick() {
				// Finishing this way sets no result, so the caller sees the activity's default
				// result.
				if (webView.canGoBack())
					webView.goBack();
				else
					finish();
			}
		});
		progressBar = (ProgressBar) findViewById(R.id.loading_progress);
		// url is assigned only for these three exact codes: zh-CN points next_action at one host,
		// while zh-HK and en-US point it at another with their own language parameter.
		if ("zh-cn".equals(LetvLoginSdk.language))
			url = "https://sso.account.example/user/setUserStatus?from=mobile_tv&next_action=" + URLEncoder.encode("https://my.account.example/setting/password?language=zh-CN");
		else if ("zh-hk".equals(LetvLoginSdk.language))
			url = "https://sso.account.example/user/setUserStatus?from=mobile_tv&next_action=" + URLEncoder.encode("https://i.portal.example/setting/password?language=zh-HK");
		else if ("en-us".equals(LetvLoginSdk.language))
			url = "https://sso.account.example/user/setUserStatus?from=mobile_tv&next_action=" + URLEncoder.encode("https://i.portal.example/setting/password?language=en-US");
		Logger2.log("DEV 修改密码的URL == " + url);
		webView = (WebView) findViewById(R.id.webview);
		WebSettings webViewSettings = webView.getSettings();
		webViewSettings.setUseWideViewPort(true);
		webViewSettings.setSupportZoom(true);
		webViewSettings.setBuiltInZoomControls(true);
		webViewSettings.setUserAgentString(DeviceUtils.buildPasswordPageUserAgent(webViewSettings.getUserAgentString(), this));

		webView.setVerticalScrollBarEnabled(true); // 设置是否显示垂直滚动条
		webView.setHorizontalScrollBarEnabled(true);
		// Each load fetches from the network instead of the cache, so the password page is never
		// served stale.
		webViewSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webViewSettings.setJavaScriptEnabled(true);
		// The bridge name must match the one used in the script that onPageFinished injects.
		webView.addJavascriptInterface(new ModifyJsHandler(), "LETV_APP_Function");
		webView.setWebViewClient(new ModifyWebClient());
		webView.setWebChromeClient(new LetvWebViewChromeClient());
		Map<String, String> extraHeaders = new HashMap<String, String>();
		extraHeaders.put("SSOTK", ssoToken);
		webView.loadUrl(url, extraHeaders);
	}

	/**
	 * 通过反射调用WebView的指定方法
	 * @param name
	 */
	private void invokeWebViewMethod(String name) {
		if (webView != null) {
			try {
				Method method = WebView.class.getMethod(name);
				method.invoke(webView);
			} catch (Exception exception) {
			}
		}
	}

	public static void start(String ssoToken, Activity activity) {
		ModifyPasswordActivity.ssoToken = ssoToken;
		Intent intent = new Intent(activity, ModifyPasswordActivity.class);
		// Request code 0 is used, and the caller can detect a finished password change by result
		// 4096.
		activity.startActivityForResult(intent, 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview_acitivity_layout);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		setupWebView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
			if (webView != null) {
				// The view is detached from its parent before stopLoading and destroy, so the
				// layout no longer holds the destroyed WebView.
				ViewGroup vg = (ViewGroup) (webView.getParent());
				if (vg != null)
					vg.removeView(webView);
				webView.stopLoading();
				webView.setVisibility(View.GONE);
				webView.removeAllViews();
				webView.destroy();
			}
		} catch (Exception e) {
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

	class ModifyJsHandler {
		@JavascriptInterface
		public void callBack(String data) {
			Logger2.log("DEV 修改密码返回值：== " + data);
			// Null or empty page text is ignored without a toast.
			if (!TextUtils.isEmpty(data)) {
				try {
					JSONObject object = new JSONObject(data);
					// A missing or non-integer code throws JSONException, which is caught, so
					// nothing is shown.
					final int code = object.getInt("code");
					// For example, {"code":1,"message":"ok"} starts login, sets 4096, finishes,
					// then toasts "ok"; {"code":0,"message":"bad"} only toasts "bad".
					if (code == 1) {
						LetvLoginActivity.startLogin(ModifyPasswordActivity.this, false);
						setResult(4096);
						finish();
					}
					// Read after the code check, so a reply with code 1 and no message has already
					// finished before getString throws.
					String message = object.getString("message");
					if (!TextUtils.isEmpty(message))
						ToastUtils.showTextToast(ModifyPasswordActivity.this, message);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * description:WebViewClient
	 */
	private class ModifyWebClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Defers to the default handling, so the WebView keeps loading every link itself.
			return super.shouldOverrideUrlLoading(view, url);
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// 不调用 proceed()，证书错误的页面不会继续加载
			handler.cancel();
		}

		@Override
		public void onReceivedError(WebView paramWebView, int paramInt, String paramString1, String paramString2) {
			super.onReceivedError(paramWebView, paramInt, paramString1, paramString2);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			progressBar.setVisibility(View.VISIBLE);
			progressBar.setProgress(0);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			try {
				URL location = new URL(url);
				String path = location.getPath();
				// Any path containing "callbackdata" triggers the handoff: the view is hidden, its
				// body text is passed to callBack, and loading stops.
				if (path.contains("callbackdata")) {
					view.setVisibility(View.INVISIBLE);
					view.loadUrl("javascript:window.LETV_APP_Function.callBack(document.body.innerText);");
					view.stopLoading();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private class LetvWebViewChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			if (progressBar.getVisibility() != View.VISIBLE) {
				progressBar.setVisibility(View.VISIBLE);
			}
			progressBar.setProgress(newProgress);
			// The bar hides once progress reaches 100 and reappears on the next page start or
			// progress event.
			if (newProgress == 100) {
				progressBar.setVisibility(View.GONE);
			}
		}
	}
}
