/*
 * Holds the SDK's configuration as public static fields that other classes read directly: region
 * and language for domain and logo choice, supportShare for login-state checks, and tencentAppId
 * for logout. init must run first. It stores the application context and feature flags, then asks
 * LoginApi for the region's domain name and the server time. The WeChat flow chains two network
 * calls. getAccessTokenByCode trades an authorization code for tokens, saves them, and passes the
 * access token and open id to requestWeixinUserInfo, which either opens phone binding or completes
 * login through LoginConfigManager. Logo and bind-phone settings are forwarded to the LogoConfig
 * singleton.
 */
package com.letv.loginsdk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.facebook.o;
import com.letv.loginsdk.account.SharedPrefsHelper;
import com.letv.loginsdk.activity.webview.BindMobileActivity;
import com.letv.loginsdk.api.AccountUrls;
import com.letv.loginsdk.api.JsonRequest;
import com.letv.loginsdk.core.ConfigSetter;
import com.letv.loginsdk.core.FeatureSwitch;
import com.letv.loginsdk.core.LoginConfigManager;
import com.letv.loginsdk.core.LoginSdkApi;
import com.letv.loginsdk.core.SdkConfigurable;
import com.letv.loginsdk.model.BaseResponse;
import com.letv.loginsdk.model.ResponseInfo;
import com.letv.loginsdk.model.UserBean;
import com.letv.loginsdk.model.WxToken;
import com.letv.loginsdk.api2.LoginApi;
import com.letv.loginsdk.http.dispatch.Request;
import com.letv.loginsdk.http.dispatch.Response2;
import com.letv.loginsdk.net.response.callback.EmptyResponseDelivery;
import com.letv.loginsdk.parser.WxTokenParser;
import com.letv.loginsdk.util.Logger2;
import com.letv.loginsdk.util.StatisticsHelper;
import com.letv.loginsdk.util.ToastUtils;
import com.letv.tracker2.agnes.Agnes;

public class LetvLoginSdk implements LoginSdkApi, SdkConfigurable, ConfigSetter, FeatureSwitch {

    /**
     * Global state shared by every instance; the setters below are instance methods but write
     * these same static fields, so the last writer wins across all instances.
     */
    public static boolean debugMode;
    public static String sourceName = "";
    public static Context appContext;
    public static String channel = "";
    public static String tencentAppId;
    public static String ssoAppId;
    public static String wxAppSecret;
    public static String wxAppId;
    public static String qqAppId;
    public static String qqAppKey;
    public static boolean autoLoginEnabled;
    public static boolean showToasts = true;
    public static boolean showLoginToast = true;
    public static boolean supportQq = true;
    public static boolean supportWeixin = false;
    public static boolean supportSina = true;
    public static boolean supportPhone = true;
    public static boolean supportEmail = true;
    public static boolean supportSso = true;
    public static boolean supportWeibo = true;
    public static boolean supportMessage = true;
    public static boolean supportAccountSwitch = true;
    public static boolean supportShare = true;
    /**
     * These defaults hold until init or LoginSdkImpl.setRegion/setLanguage change them; LogoConfig
     * picks its logo by comparing language with zh-cn, zh-hk and en-us.
     */
    public static String region = "CN";
    public static String language = "zh-cn";
    public static String ssoUrl = "https://sso.example";
    public static String ssoAppKey;
    public static String ssoSecret;
    public static String ssoRedirectUrl;
    public static String shareAppId;

    /**
     * Read in requestWeixinUserInfo: any mode except NOT_BIND_PHONE sends a user with neither
     * mobile nor email to BindMobileActivity; LogoConfig starts with NOT_BIND_PHONE.
     */
    public enum BindPhoneMode {
        /** 强制绑定手机 */
        COMPULSION_BIND_PHONE,
        /** 非强制绑定手机，可用邮箱 */
        NON_COMPULSION_BIND_PHONE,
        /** 不需要绑定手机 */
        NOT_BIND_PHONE,
    }

    /**
     * Returns whatever init stored, so it is null until init has run.
     */
    public synchronized static Context getContext() {
        Logger2.log("DEV == LetvApplication onCreate 3 == " + LetvLoginSdk.appContext);

        return LetvLoginSdk.appContext;
    }

    /**
     * @param appContext      获取context
     * @param source          渠道号 统计用
     */
    public static void init(Context appContext, String source, boolean autoLogin,
                            boolean showToasts, boolean showLoginToast,
                            boolean qqValidate, boolean wxValidate, boolean weiAndQQDiff) {
        LetvLoginSdk.appContext = appContext;
        LetvLoginSdk.sourceName = source;
        LetvLoginSdk.autoLoginEnabled = autoLogin;
        LetvLoginSdk.showToasts = showToasts;
        LetvLoginSdk.showLoginToast = showLoginToast;
        // The last three flags land in supportQq, supportWeixin and supportShare; setFeatures
        // never touches these, so only init sets them.
        LetvLoginSdk.supportQq = qqValidate;
        LetvLoginSdk.supportWeixin = wxValidate;
        LetvLoginSdk.supportShare = weiAndQQDiff;

        // The domain lookup uses whatever region is set at this moment, CN unless it was changed
        // before init.
        LoginApi.getInstance().getCurrentDomainName(LetvLoginSdk.region);
        LoginApi.getInstance().getServerTime();
        Agnes.getInstance().setContext(appContext);
        if ("CN".equals(LetvLoginSdk.region)) {
            o.a(appContext.getApplicationContext());
        }
    }

    /**
     * 微信登录 获取AccessToken后，调用此方法，把WxToken拿去登录
     *
     * @param access_token accessToken
     * @param open_id      openId
     */
    @Override
    public void requestWeixinUserInfo(String access_token, String open_id, final Context context) {
        // Sends the WeChat access token and open id through LoginApi.loginByPhone; the response is
        // cast to UserBean and handled below.
        LoginApi.getInstance().loginByPhone(access_token, open_id,
                new EmptyResponseDelivery() {
                    @Override
                    public void onNetworkResponse(Request request, BaseResponse response, ResponseInfo result, Response2.ResultStatus state) {
                        handleResponse(request, (UserBean) response, result, state);
                    }

                    public void handleResponse(Request<UserBean> request, final UserBean result, final ResponseInfo baseResponse2, Response2.ResultStatus state) {
                        // Runs the base EmptyResponseDelivery handling before the status checks
                        // below.
                        super.onNetworkResponse(request, result, baseResponse2, state);
                        Logger2.log("==Y==WX=state=", state + "==!=" + baseResponse2.message);
                        if (result != null) {
                            // Status 1 leads to login or phone binding, status 0 only shows the
                            // server message if one is present; other statuses and a null result
                            // are ignored.
                            if (result.getStatus() == 1) {
                                // Example: mode COMPULSION_BIND_PHONE with empty mobile and email
                                // opens BindMobileActivity with the SSO token and skips
                                // handleLoginSuccess; a user with an email set goes straight to
                                // login success under any mode.
                                if (LogoConfig.getInstance().getBindPhoneMode() != BindPhoneMode.NOT_BIND_PHONE
                                        && TextUtils.isEmpty(result.getMobile())
                                        && TextUtils.isEmpty(result.getEmail())) {
                                    BindMobileActivity.start(LoginConfigManager.getInstance().getActivity(), result.getSsoTK());
                                } else {
                                    StatisticsHelper.getInstance().reportEvent(sourceName + "_page_login_result_wechat", sourceName + "_page_login_result_wechat");
                                    ToastUtils.showToast(context, R.string.login_success, showLoginToast);
                                    LoginConfigManager.getInstance().handleLoginSuccess(result);
                                }

                            } else if (result.getStatus() == 0) {
                                if (!TextUtils.isEmpty(result.getMessage())) ToastUtils.showToast(context, result.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * 微信登录(first step) 获取accessToken ，使用此accessToken 获取userInfo
     *
     * @param code      微信给我们分配的code
     * @param app_id    app_id
     * @param secret    secret
     */
    @Override
    public void getAccessTokenByCode(String code, String app_id, String secret, final Context context) {
        Logger2.log("DEV", "getAccessTokenByCode code == " + code + "  appid == " + app_id);
        // NETWORK_ONLY bypasses the request cache; the token URL fixes the grant type to
        // authorization_code and the body is parsed by WxTokenParser.
        new JsonRequest<>(WxToken.class).setCacheMode(Request.CacheMode.NETWORK_ONLY)
                .setUrl(AccountUrls.getInstance().getWXTokenUrl(0, code, app_id, secret, "authorization_code"))
                .setParser(new WxTokenParser()).setCallback(new EmptyResponseDelivery() {

            @Override
            public void onNetworkResponse(Request request, BaseResponse response, ResponseInfo result, Response2.ResultStatus state) {
                handleResponse(request, (WxToken) response, result, state);
            }

            public void handleResponse(Request<WxToken> request, final WxToken result, final ResponseInfo baseResponse, Response2.ResultStatus state) {
                Logger2.log("DEV", "getAccessTokenByCode onNetworkResponse == " + state);
                switch (state) {
                    // context must be an Activity, because on success it is cast and finished
                    // right after the user-info request is started, and that request keeps using
                    // the same context for its toasts.
                    case SUCCESS:
                        Logger2.log("DEV", "wxloginbean   " + result.toString());
                        // Access token, expiry and refresh token are saved before chaining to the
                        // user-info request.
                        SharedPrefsHelper.saveWxAccessToken(context, result.getmWxAccessToken());
                        SharedPrefsHelper.saveWxExpiresIn(context, result.getmWxExpiresIn());
                        SharedPrefsHelper.saveWxRefreshToken(context, result.getmRefreshToken());
                        // 使用此accessToken 获取userInfo
                        requestWeixinUserInfo(result.getmWxAccessToken(), result.getmOpenId(), context);
                        ((Activity) context).finish();
                        break;
                    // Only NETWORK_ERROR shows a toast; every other non-success state ends
                    // silently.
                    case NETWORK_ERROR:
                        ToastUtils.showToast(context, R.string.net_no);
                        break;
                    default:
                        break;
                }

            }

            // Logs the error text, then falls through to the default handling.
            @Override
            public void onErrorReport(Request request, String errInfo) {
                Logger2.log("DEV", "getAccessTokenByCode onErrorReport == " + errInfo);
                super.onErrorReport(request, errInfo);
            }
        }).execute();
    }

    /**
     * 设置参数
     */
    @Override
    public void setAppConfig(String strWeiBo, String strWxTid,
                             String wxAppSecret, String strWXId, String strQQId,
                             String qqAppKey, String strApiKey, String strSecret,
                             String strRedirectUrl, String strShareId) {
        // Parameters map by position to differently named static fields, e.g. strWeiBo becomes
        // tencentAppId, which LogoutHandler passes to Tencent.createInstance, and strWxTid becomes
        // ssoAppId.
        this.tencentAppId = strWeiBo;
        this.ssoAppId = strWxTid;
        this.wxAppSecret = wxAppSecret;
        this.wxAppId = strWXId;
        this.qqAppId = strQQId;
        this.qqAppKey = qqAppKey;
        this.ssoAppKey = strApiKey;
        this.ssoSecret = strSecret;
        this.ssoRedirectUrl = strRedirectUrl;
        this.shareAppId = strShareId;
    }

    /**
     * 绑定策略设置
     *
     * @param bindPhoneMode LetvLoginSdk.BindPhoneMode
     */
    public LetvLoginSdk setBindPhoneMode(LetvLoginSdk.BindPhoneMode bindPhoneMode) {
        // The mode is kept in LogoConfig, not here; returning this lets configuration calls be
        // chained.
        LogoConfig.getInstance().setBindPhoneMode(bindPhoneMode);
        return this;
    }

    @Override
    public void setDebug(boolean debug) {
        debugMode = debug;
    }

	public void setFeatures(boolean sina, boolean phone, boolean email, boolean sso, boolean weibo, boolean message, boolean accountswitch) {
		// Overwrites these seven flags; supportQq, supportWeixin and supportShare keep what init
		// set.
		supportSina = sina;
		supportPhone = phone;
		supportEmail = email;
		supportSso = sso;
		supportWeibo = weibo;
		supportMessage = message;
		supportAccountSwitch = accountswitch;
	}

	/**
     * 修改logo
     *
     * @param customLogoSet 是自定义logo否
     * @param cnLogo        中文logo
     * @param enLogo        英文logo
     * @param hkLogo        香港logo
     */
    public LetvLoginSdk setLogoStyle(boolean customLogoSet, int cnLogo, int enLogo, int hkLogo) {
        // The custom ids are used only when customLogoSet is true and all three ids are non-zero;
        // otherwise LogoConfig falls back to the built-in drawables.
        LogoConfig.getInstance()
                .setCustomLogoSet(customLogoSet)
                .setEnLogoResId(enLogo)
                .setCnLogoResId(cnLogo)
                .setHkLogoResId(hkLogo);
        return this;
    }

    /**
     * 设置是否跳过绑定手机
     */
    public LetvLoginSdk setSkipBindPhone(boolean skip) {
        // Stored in LogoConfig and exposed through isSkipBindPhone.
        LogoConfig.getInstance().setSkipBindPhone(skip);
        return this;
    }

}
