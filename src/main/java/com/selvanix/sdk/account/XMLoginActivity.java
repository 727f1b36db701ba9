/*
 * Activity that hosts the login web page. onCreate reads the XMLoginConfig and token extras and
 * places the web view either in a plain full-screen container or inside a caller-supplied layout.
 * It then loads SdkConstants.BASE_URL with the app key and token. Page titles come in through
 * LoginWebCallback. Access tokens come from LoginPlugin as ACCESSTOKEN events and are stored with
 * WebSdk.reportUsage.
 */
package com.selvanix.sdk.account;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvanix.config.AppConfig;
import com.selvanix.config.WebSdk;
import com.selvanix.sdk.SdkConstants;
import com.selvanix.sdk.entities.XMLoginConfig;
import com.selvanix.sdk.webview.XMWebBusinessCallback;
import com.selvanix.sdk.webview.XMWebEvent;
import com.selvanix.sdk.webview.XMWebView;
import com.selvanix.web.core.WebViewConfig2;
import com.selvanix.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class XMLoginActivity extends Activity implements View.OnClickListener, XMWebBusinessCallback {
    public static final String EXTRA_CONFIG = "config";
    public static final String EXTRA_TOKEN = "token";
    private XMWebView webView;
    private XMLoginConfig loginConfig;
    private String token;
    private TextView titleView;
    /**
     * Stays 0 unless the config supplies a back button id, so onClick only reacts to that
     * configured button.
     */
    private int clickViewId = 0;

    final void closeActivity() {
        finish();
    }

    @Override
    public void onEvent(XMWebEvent event, String data) {
        switch (event) {
            case TITLE:
                if (titleView != null) {
                    titleView.setText(data);
                }
                break;
            case ACCESSTOKEN:
                //登录成功的token
                try {
                    JSONObject pullObject = JsonUtil.parseObject(data);
                    JsonUtil.JsonBuilder builder = new JsonUtil.JsonBuilder(pullObject);
                    String userId = builder.getString("user_id", "");
                    String accessToken = builder.getString("access_token", "");
                    long accessExpires = builder.getLong("access_expires", 0L);
                    String refreshToken = builder.getString("refresh_token", "");
                    builder.getLong("refresh_expires", 0L);
                    // Missing keys fall back to empty or 0, and the tokens are stored only when a
                    // user id is present.
                    if (!TextUtils.isEmpty(userId)) {
                        WebSdk.reportUsage(accessToken, refreshToken, accessExpires, userId);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == clickViewId) {
            // The back button drives web view history through tryGoBack2 rather than finishing the
            // activity directly.
            webView.tryGoBack2(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener and business callback are wired up before any URL is loaded, so the first
        // page's title and events reach this activity.
        webView = new XMWebView(this);
        WebViewConfig2 config2 = new WebViewConfig2();
        config2.needCookies = true;
        config2.navigationListener = new LoginWebCallback(this);
        webView.updateConfig(config2);
        webView.setXMWebBusinessCallback(this);

        Intent intent = getIntent();
        if (intent != null) {
            loginConfig = intent.getParcelableExtra(EXTRA_CONFIG);
            token = intent.getStringExtra(EXTRA_TOKEN);
        }

        // The single-pass loop lets break skip the custom-layout setup whenever the config is
        // absent or lacks a positive layout or container id.
        do {
            // Without a custom layout the web view fills a plain vertical container
            if (loginConfig == null || loginConfig.getLayoutId() <= 0 || loginConfig.getContainerId() <= 0) {
                LinearLayout layout = new LinearLayout(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.addView(webView);
                setContentView(layout, params);
                break;
            }

            View contentView = getLayoutInflater().inflate(loginConfig.getLayoutId(), null);
            // The container id must resolve to a ViewGroup in the inflated layout, or addView
            // below fails.
            ViewGroup webContainer = (ViewGroup) contentView.findViewById(loginConfig.getContainerId());
            if (loginConfig.getBackButtonId() > 0) {
                clickViewId = loginConfig.getBackButtonId();
                View backBtn = contentView.findViewById(clickViewId);
                if (backBtn != null) {
                    backBtn.setOnClickListener(this);
                }
            }

            // The title view is optional; without it, TITLE events are ignored.
            if (loginConfig.getTitleViewId() > 0) {
                titleView = (TextView) contentView.findViewById(loginConfig.getTitleViewId());
            }
            webContainer.addView(webView);
            setContentView(contentView);
        } while (false);

        String baseUrl = SdkConstants.BASE_URL;
        if (!baseUrl.endsWith("/")) {
            baseUrl += "/";
        }
        String url = String.format("%s?api_key=%s&token=%s", baseUrl, AppConfig.appKey, Uri.encode(token != null ? token : ""));
        webView.actionLoad2(url);
    }
}
