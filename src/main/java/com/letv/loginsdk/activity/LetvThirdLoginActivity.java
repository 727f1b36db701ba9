/*
 * Runs a third-party sign-in inside a WebView and turns the page's result into a logged-in
 * session. `start` launches it for a result with a URL, title and source tag. When a loaded page's
 * path contains "back", the page client arms `resultRequested` and injects JavaScript that passes
 * the body text to `JavascriptHandler.show`. That handler parses it and either finishes the login
 * through `onLoginSuccess` or opens `BindMobileActivity` first. The bind screen's result returns
 * through `onActivityResult`, which relies on the `userInfo` field stored by the handler.
 */
package com.letv.loginsdk.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.letv.loginsdk.R;
import com.letv.loginsdk.activity.webview.BindMobileActivity;
import com.letv.loginsdk.api2.LoginApi;
import com.letv.loginsdk.account.SessionManager;
import com.letv.loginsdk.model.BaseResponse;
import com.letv.loginsdk.model.ResponseInfo;
import com.letv.loginsdk.model.UserBean;
import com.letv.loginsdk.model.UserInfo;
import com.letv.loginsdk.core.LoginConfigManager;
import com.letv.loginsdk.core.TitleBarCallback;
import com.letv.loginsdk.LetvLoginSdk;
import com.letv.loginsdk.http.dispatch.Request;
import com.letv.loginsdk.http.dispatch.Response2;
import com.letv.loginsdk.LogoutHandler;
import com.letv.loginsdk.net.response.callback.EmptyResponseDelivery;
import com.letv.loginsdk.parser.PublicLoginParser;
import com.letv.loginsdk.LogoConfig;
import com.letv.loginsdk.util.DeviceUtils;
import com.letv.loginsdk.util.Logger2;
import com.letv.loginsdk.util.StatisticsHelper;
import com.letv.loginsdk.util.ToastUtils;
import com.letv.loginsdk.view.LoginSdkTitleView;

import java.lang.reflect.Method;
import java.net.URL;
import java.util.concurrent.atomic.AtomicBoolean;

public class LetvThirdLoginActivity extends Activity {
    private String webUrl;
    private String title;
    private WebView webView;
    public static String TAG = "LetvOpenIDOAuthLoginActivity";
    private LoginSdkTitleView titleView;
    private ProgressBar progressBar;
    private Context context;
    /**
     * Parsed login result kept between the JavaScript callback and `onActivityResult`; it must be
     * set before either `onLoginSuccess` or the bind-result branch runs.
     */
    private UserBean userInfo;
    private String loginSource;
    /**
     * Gate between `onPageFinished` and `show`: set to true only just before the result script is
     * injected, and consumed by `show`, so only an armed call is processed.
     */
    private final AtomicBoolean resultRequested = new AtomicBoolean(false);

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void initWebView() {
        // The title bar's back button closes the screen outright, unlike the hardware back key,
        // which first walks the WebView history.
        titleView = (LoginSdkTitleView) findViewById(R.id.webView_title);
        titleView.setTitle(title);
        titleView.setCallInterface(new TitleBarCallback() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRefreshClick() {
                webView.reload();
            }
        });
        progressBar = (ProgressBar) findViewById(R.id.loading_progress);
        webView = (WebView) findViewById(R.id.webView);

        webView.getSettings().setUseWideViewPort(true);

        webView.getSettings().setSupportZoom(true);

        // 设置显示缩放按钮
        webView.getSettings().setBuiltInZoomControls(true);
        // The user agent is built from the WebView's default string, so it must be read before it
        // is replaced.
        webView.getSettings().setUserAgentString(DeviceUtils.getUserAgent(webView.getSettings().getUserAgentString(), this));
        // Exposes `JavascriptHandler` to page scripts as `window.handler`, the name the injected
        // script in `onPageFinished` calls.
        webView.addJavascriptInterface(new JavascriptHandler(), "handler");
        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new PageWebViewClient());
        webView.setWebChromeClient(new LetvWebViewChromeClient());

        // Loading starts only after the clients and the JavaScript bridge are installed, so the
        // first page already reports progress and can reach the handler.
        webView.loadUrl(webUrl);
    }

    /**
     * The extras keys "url", "title" and "src" must match those read in `onCreate`. The request
     * code comes from the shared config, so the caller must compare results against that same
     * code.
     */
    public static void start(Activity activity, String url, String title, String src) {
        Intent i = new Intent(activity, LetvThirdLoginActivity.class);
        i.putExtra("url", url);
        i.putExtra("title", title);
        i.putExtra("src", src);
        activity.startActivityForResult(i, LoginConfigManager.getInstance().getRequestCode());
    }

    /**
     * Calls a public no-argument WebView method looked up by name through reflection. Any lookup
     * or invocation failure is swallowed, and nothing happens when the view is absent.
     */
    private void invokeWebViewMethod(String methodName) {
        if (webView != null) {
            try {
                Method method = WebView.class.getMethod(methodName);
                method.invoke(webView);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Receives the text of the result page from JavaScript. The call arrives off the main thread,
     * which is why the arming flag is atomic.
     */
    class JavascriptHandler {
        @JavascriptInterface
        public void show(final String data) {
            // `compareAndSet(true, false)` both checks and clears the flag in one step. A call
            // made without arming, or a second call for the same arming, returns here.
            if (!resultRequested.compareAndSet(true, false)) {
                return;
            }
            Logger2.log("LoginSdkDev", "webview handler data ==" + data);
            try {
                PublicLoginParser parser = new PublicLoginParser();
                UserBean userInfo = parser.parseLoginResult(data);
                // When the parser returns null, only a hint is shown and the screen stays open.
                if (userInfo == null) {
                    ToastUtils.showHint(context, R.string.weibosdk_demo_toast_auth_failed);
                } else {
                    if (userInfo != null) {
                        if (userInfo.getStatus() == 1) {
                            LetvThirdLoginActivity.this.userInfo = userInfo;
                            // Binding is required only when the mode is not `NOT_BIND_PHONE` and
                            // the account has neither a mobile number nor an email. If either is
                            // present, login completes directly.
                            if (LogoConfig.getInstance().getBindPhoneMode() != LetvLoginSdk.BindPhoneMode.NOT_BIND_PHONE && TextUtils.isEmpty(userInfo.getMobile()) && TextUtils.isEmpty(userInfo.getEmail())) {
                                // The bind screen's outcome comes back to `onActivityResult` as
                                // result code 257 or 258.
                                BindMobileActivity.start(LetvThirdLoginActivity.this, userInfo.getSsoTK());
                            } else {
                                onLoginSuccess();
                                finish();
                            }
                        } else {
                            // A status other than 1 shows the server's message and closes the
                            // screen.
                            ToastUtils.showMessage(LetvThirdLoginActivity.this, userInfo.getMessage());
                            finish();
                        }
                    }
                }
            } catch (Exception e) {
                // A parse failure or any other exception shows the generic auth-failed hint and
                // closes the screen.
                e.printStackTrace();
                ToastUtils.showHint(context, R.string.weibosdk_demo_toast_auth_failed);
                finish();
            }
        }
    }

    /**
     * Drives the progress bar from page load progress: it is shown for any update and hidden once
     * progress reaches 100.
     */
    private class LetvWebViewChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (progressBar.getVisibility() != View.VISIBLE) {
                progressBar.setVisibility(View.VISIBLE);
            }
            progressBar.setProgress(newProgress);
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reports statistics, stores the SSO token, publishes the user bean to the shared config,
     * shows the toast, then closes the screen. It needs `userInfo` to be non-null.
     */
    private void onLoginSuccess() {
        Logger2.log("LoginSdkDev", "登录成功统一方法");
        reportLoginResult();
        SessionManager.getInstance().saveSsoTk(userInfo.getSsoTK());
        LoginConfigManager.getInstance().setUserBean(userInfo);
        ToastUtils.showToast(this, R.string.login_success, LetvLoginSdk.showLoginToast);
        finish();
    }

    /**
     * Picks a statistics event from the source tag, or from the title when no tag is given. For
     * example, source "appqq" gives sourceName + "_page_login_result_qq", while an empty source
     * with title "Twitter" gives the twitter event. Any other combination leaves `eventId` null,
     * and null is passed on as is.
     */
    private void reportLoginResult() {
        // 上报登陆来源，和统计结果
        String eventId = null;
        if (TextUtils.isEmpty(loginSource)) {
            if ("Google+".equals(title)) {
                eventId = LetvLoginSdk.sourceName + "_page_login_result_google";
            } else if ("Twitter".equals(title)) {
                eventId = LetvLoginSdk.sourceName + "_page_login_result_twitter";
            }
        } else {
            if ("appqq".equals(loginSource)) {
                eventId = LetvLoginSdk.sourceName + "_page_login_result_qq";
            } else if ("appsina".equals(loginSource)) {
                eventId = LetvLoginSdk.sourceName + "_page_login_result_sina";
            }
        }

        StatisticsHelper.getInstance().reportEvent(eventId, eventId);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 257 means binding succeeded. The profile is refetched by the uid from the earlier
        // parse so that the bound mobile or email is copied in before the session is saved. The
        // request code is not checked, and codes other than 257 and 258 leave the screen open.
        if (resultCode == 257) {
            // 第三方登录绑定成功后
            LoginApi loginApi = LoginApi.getInstance();
            loginApi.getUserInfoByUid(userInfo.getUid(), new EmptyResponseDelivery() {
                public void handleUserInfo(Request<UserInfo> request, UserInfo response, ResponseInfo responseInfo, Response2.ResultStatus resultStatus) {
                    // Forwards to the base delivery first, then handles the typed result.
                    super.onNetworkResponse(request, response, responseInfo, resultStatus);
                    if (resultStatus == Response2.ResultStatus.SUCCESS) {
                        // A successful call with an empty body only shows a network hint and
                        // leaves the screen open.
                        if (response != null) {
                            userInfo.setUsername(response.getUsername());
                            userInfo.setUid(response.getUid());
                            userInfo.setStatus(response.getStatus());
                            userInfo.setPicture(response.getPicture());
                            userInfo.setPicture200x200(response.getPicture200x200());
                            userInfo.setPicture70x70(response.getPicture70x70());
                            userInfo.setPicture50x50(response.getPicture50x50());
                            userInfo.setNickname(response.getNickname());
                            userInfo.setMobile(response.getMobile());
                            userInfo.setEmail(response.getEmail());
                            onLoginSuccess();
                        } else {
                            // TODO 获取json数据为null
                            ToastUtils.showHint(LetvThirdLoginActivity.this, R.string.net_no);
                        }
                    } else {
                        ToastUtils.showHint(LetvThirdLoginActivity.this, R.string.net_no);
                        finish();
                    }
                }

                @Override
                public void onNetworkResponse(Request request, BaseResponse response, ResponseInfo responseInfo, Response2.ResultStatus resultStatus) {
                    // The base callback is untyped, so the response is cast to `UserInfo` here and
                    // handled in `handleUserInfo`.
                    handleUserInfo(request, (UserInfo) response, responseInfo, resultStatus);
                }
            });
        } else if (resultCode == 258) {
            if (LogoConfig.getInstance().getBindPhoneMode() == LetvLoginSdk.BindPhoneMode.COMPULSION_BIND_PHONE) {
                new LogoutHandler().logout(this);
                finish();
            } else {
                // 第三方登录绑定成功后
                onLoginSuccess();
                finish();
            }
        }
    }

    private class PageWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            try {
                URL urlObject = new URL(url);
                String path = urlObject.getPath();
                // Only the result URL is treated specially, and the match is on the path alone. A
                // path such as "/oauth/callback" matches because it contains "back".
                if (path.contains("back")) {// 从url中获取html
                    // Hides the raw response text so the user never sees it.
                    view.setVisibility(View.INVISIBLE);
                    String js = "javascript:" + "window.handler.show(document.body.innerText);";
                    // The flag is armed before the script is queued so that `show` accepts this
                    // single call.
                    resultRequested.set(true);
                    view.loadUrl(js);
                    view.stopLoading();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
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

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load, so the page stays blank and no result page
            // is reached.
            handler.cancel();// Android默认的处理方式
        }
    }

    @SuppressLint("InlinedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_letv_third_login);
        // Hardware acceleration is added for this window and removed again in `onDestroy`.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        webUrl = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        loginSource = getIntent().getStringExtra("src");
        initWebView();
    }

    @SuppressLint("InlinedApi")
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            if (webView != null) {
                // Loading is stopped and the view hidden before `destroy`. Any exception during
                // teardown is only printed.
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
        boolean ret = false;
        // The back key walks the WebView history first and closes the screen only when there is
        // none; it is always consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwards the activity pause and resume to the WebView through the reflective helper.
        invokeWebViewMethod("onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        invokeWebViewMethod("onResume");
    }
}
