/*
 * Runs the account login screen: password login with a calling code and a captcha retry loop, plus
 * a popup of third-party sign-ins whose rows and clients depend on LetvLoginSdk.region and its
 * support flags. The static start methods set closeMode and hasUsernameExtra, and onCreate then
 * reads them while building the views, applying country and saved-account setup, and creating the
 * popup. Text watchers keep accountName, password and captchaCode in step with the fields, and
 * doLogin sends them with any captchaToken. Each sign-in path ends in
 * LoginConfigManager.onLoginSuccess or in a result code handled by onActivityResult, which also
 * feeds the super-ID chain of exchangeSsoToken, checkAccountBind and fetchSuperIdUserInfo.
 */
package com.letv.loginsdk.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.letv.loginsdk.LetvLoginSdk;
import com.letv.loginsdk.LogoConfig;
import com.letv.loginsdk.LogoutHandler;
import com.letv.loginsdk.R;
import com.letv.loginsdk.account.SessionManager;
import com.letv.loginsdk.activity.webview.BindMobileActivity;
import com.letv.loginsdk.constant.WeiboPermissions;
import com.letv.loginsdk.core.DialogActionListener;
import com.letv.loginsdk.core.LoginCallback;
import com.letv.loginsdk.core.LoginConfigManager;
import com.letv.loginsdk.api2.EmptyImageListener;
import com.letv.loginsdk.api2.LoginApi;
import com.letv.loginsdk.http.dispatch.Request;
import com.letv.loginsdk.http.dispatch.Response2;
import com.letv.loginsdk.net.response.callback.EmptyResponseDelivery;
import com.letv.loginsdk.model.BaseResponse;
import com.letv.loginsdk.model.BindStatus;
import com.letv.loginsdk.model.CountryArea;
import com.letv.loginsdk.model.ResponseInfo;
import com.letv.loginsdk.model.UserBean;
import com.letv.loginsdk.model.UserInfo;
import com.letv.loginsdk.util.AccountHelper;
import com.letv.loginsdk.util.DeviceUtils;
import com.letv.loginsdk.util.FacebookLoginHelper;
import com.letv.loginsdk.util.ImageLoader;
import com.letv.loginsdk.util.Logger2;
import com.letv.loginsdk.util.NetworkUtils;
import com.letv.loginsdk.util.StatisticsHelper;
import com.letv.loginsdk.util.ToastUtils;
import com.letv.loginsdk.view.CaptchaDialog;
import com.letv.loginsdk.view.ClearEditText;
import com.letv.loginsdk.view.EmailAutoCompleteTextView;
import com.letv.loginsdk.view.OneStepLoginView;
import com.letv.loginsdk.view.PromptDialog;
import com.letv.loginsdk.view.PublicLoadLayout;
import com.tencent.connect.auth.QQAuth;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录
 */
public class LetvLoginActivity extends Activity implements View.OnClickListener, GoogleApiClient.OnConnectionFailedListener, ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Static, so the start methods can set it from the caller's side before this activity exists;
     * applyLoginConfig reads it to choose between the back and close buttons, and it keeps its
     * value for any later launch until a start method assigns it again.
     */
    private static boolean closeMode = false;
    /**
     * Set to false by startLogin and to the firstPage argument by startLoginWithUsername;
     * applyLoginConfig reads the USERNAME and ISFIRSTPAGE extras only while it is true.
     */
    private static boolean hasUsernameExtra = false;
    private ImageView accountIcon;
    private ImageView passwordIcon;
    private ImageView captchaIcon;
    private ImageView countryCodeIcon;
    /**
     * Flag image for the selected calling code; replaced in applyLoginConfig from
     * DeviceUtils.getCountryArea and by result code 8192, and passed to ChooseCountryAreaActivity
     * when the code row is tapped.
     */
    private String countryAreaImageUrl = "http://img.example/lc03_iscms/201512/29/17/52/d4e21d23a37843af9ecca4d501e71649.png";
    /**
     * Calling code that doLogin strips from and prefixes to the account; the default is
     * overwritten in applyLoginConfig before any login can be sent, and again by result code 8192.
     */
    private String countryCode = "86";
    /**
     * Trimmed copy of the account field, refreshed by LoginInputWatcher on each edit; doLogin may
     * shorten it in place, so saveUserInfo and the message-login prompt see the stripped form.
     */
    private String accountName;
    private String password;
    /**
     * Sent with captchaCode in the login request; set by refreshCaptcha and by the CaptchaDialog
     * callback, and null until one of them runs.
     */
    private String captchaToken;
    /**
     * Starts null and becomes the captcha field's text after the first edit in any field, or the
     * value entered in the CaptchaDialog; doLogin sends whichever was written last.
     */
    private String captchaCode = null;
    /**
     * Toggled by the eye icon in onClick; true shows the password as plain text.
     */
    private boolean passwordVisible = false;
    /**
     * Read from the ISFIRSTPAGE extra only when hasUsernameExtra is set and USERNAME is empty;
     * when true, applyLoginConfig hides both the back and close buttons.
     */
    private boolean firstPage = false;
    /**
     * Built in onCreate by setupThirdPartPopup and used without null checks in onClick and
     * onResume, so setupThirdPartPopup has to run before either of them.
     */
    private PopupWindow thirdPartPopup = null;
    private View popupView = null;
    /**
     * Tag for the Google sign-in log lines.
     */
    String logTag = "googlelogin";
    private LinearLayout continentLoginLayout;
    private LinearLayout overseasLoginLayout;
    private LinearLayout superLoginLayout;
    private LinearLayout qqLoginLayout;
    private LinearLayout wxLoginLayout;
    private LinearLayout sinaLoginLayout;
    private LinearLayout facebookLoginLayout;
    private LinearLayout twitterLoginLayout;
    private LinearLayout googleLoginLayout;
    private ImageView thirdPartCloseIcon;
    //Tencent api
    public QQAuth qqAuth;
    /**
     * Static client created in setupThirdPartPopup only when LetvLoginSdk.supportPhone is set,
     * which is also the only case in which the QQ row is shown; loginWithQq calls it without a
     * null check on that basis.
     */
    private static Tencent tencentApi;
    /**
     * Permission list passed with the QQ SSO login in loginWithQq.
     */
    private static final String qqScopes = "get_user_info,get_simple_userinfo,get_user_profile,get_app_friends,add_share,add_topic,list_album,upload_pic,add_album,set_user_face,get_vip_info,get_vip_rich_info,get_intimate_friends_weibo,match_nick_tips_weibo";
    /**
     * Written by QqAuthListener from the login JSON and read by exchangeQqToken; being static, the
     * values are shared by all instances until overwritten.
     */
    public static String qqOpenId;
    public static String qqAccessToken;

    //wechat
    private IWXAPI wxApi;

    //sina
    private com.sina.weibo.sdk.a.a_2 weiboSsoHandler;
    /**
     * Created by each Weibo login that passes the SSO permission check; once non-null,
     * onActivityResult passes every result to it.
     */
    private com.sina.weibo.sdk.a.a.a_2 weiboSsoAuth;
    /**
     * Read from WeiboTokenStore when the popup is set up, replaced by WeiboAuthListener after
     * authorization, and read by exchangeWeiboToken for the server login.
     */
    private com.sina.weibo.sdk.a.b_2 weiboAccessToken;

    //facebook
    private FacebookLoginHelper facebookHelper;
    /**
     * Set just before facebookHelper.login and cleared by the next onActivityResult, so only the
     * result that follows a Facebook login reaches its callback manager.
     */
    private boolean awaitingFacebookResult;


    //google
    private GoogleApiClient googleApiClient;
    /**
     * Request code for the Google sign-in intent; onActivityResult matches it before parsing the
     * result.
     */
    private static final int GOOGLE_SIGN_IN_REQUEST_CODE = 9001;

    /**
     * Root view and loading overlay created in onCreate; each third-party flow shows it and hides
     * it when the server answers, and onStop hides it as well.
     */
    private PublicLoadLayout loadLayout;
    /**
     * Its callbacks show and hide loadLayout; onStop cancels it and onDestroy unregisters its SMS
     * receiver.
     */
    private OneStepLoginView oneStepLoginView;

    /**
     * Created on the first 1035 error code returned to doLogin and kept; a later 1035 while it is
     * showing resets it instead of opening a second dialog.
     */
    private CaptchaDialog captchaDialog;

    //显示View
    private ImageView backButton;
    private ImageView closeButton;
    private ImageView topIcon;
    private ImageView passwordToggleIcon;
    /**
     * Checked one by one in applyLoginConfig on API 23 and above; all missing ones are requested
     * together under request code 111.
     */
    private static final String[] requiredPermissions = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.GET_ACCOUNTS,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private ImageView captchaImage;
    private ImageView guideCloseIcon;
    private TextView messageLoginLink;
    private TextView registerLink;
    private TextView forgetPasswordLink;
    private TextView thirdPartLoginLink;
    private TextView guideThirdLoginText;
    private Button loginButton;
    private View newUserGuideView;

    //国家电话区号布局
    private RelativeLayout countryCodeLayout;

    private RelativeLayout loadingLayout;

    private EmailAutoCompleteTextView accountEditText;
    private ClearEditText passwordEditText;
    private ClearEditText captchaEditText;
    /**
     * Drops a typed single space by returning an empty replacement; any other source, including
     * pasted text that contains spaces, is kept, because returning null accepts the input
     * unchanged.
     */
    private InputFilter noSpaceFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (source.equals(" ")) {
                return "";
            }
            return null;
        }
    };
    /**
     * Underlines of the account and password fields; validatePassword paints passwordLine red on a
     * bad password, and the watcher resets both to grey once account and password are filled.
     */
    private TextView accountLine;
    private TextView passwordLine;
    /**
     * Visible while the third-party popup is open; hidden by the popup's dismiss listener and by
     * onResume.
     */
    private TextView paddingText;

    /**
     * Launches with the request code from LoginConfigManager so the caller receives this screen's
     * setResult value, and clears hasUsernameExtra so no extras are read. The statics are assigned
     * after startActivityForResult returns; the new activity reads them later in its onCreate.
     */
    public static void startLogin(Activity activity, boolean closeActivityMode) {
        Intent intent = new Intent(activity, LetvLoginActivity.class);
        activity.startActivityForResult(intent, LoginConfigManager.getInstance().getRequestCode());
        closeMode = closeActivityMode;
        hasUsernameExtra = false;
    }

    /**
     * USERNAME and ISFIRSTPAGE go into the extras, but hasUsernameExtra takes the firstPage
     * argument, so the extras are read only when firstPage is true; isFirstPage itself reaches
     * this screen only through the extras.
     */
    public static void startLoginWithUsername(Activity activity, boolean closeActivityMode, boolean firstPage,
                                              String userName, boolean isFirstPage) {
        Intent intent = new Intent(activity, LetvLoginActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("USERNAME", userName);
        bundle.putBoolean("ISFIRSTPAGE", isFirstPage);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, LoginConfigManager.getInstance().getRequestCode());
        closeMode = closeActivityMode;
        hasUsernameExtra = firstPage;
    }

    /**
     * On success, sends the account's ID token to loginByCode under the loading overlay; status 1
     * reports the event, toasts and passes the UserBean to onLoginSuccess, and status 0 with a
     * message toasts it. An unsuccessful sign-in result opens the web-based Google flow in
     * LetvThirdLoginActivity instead.
     */
    private void handleGoogleSignInResult(GoogleSignInResult result) {
        Log.d(logTag, "handleSignInResult:" + result.isSuccess());
        if (result.isSuccess()) {
            loadLayout.show(true, getString(R.string.button_loading_text));
            GoogleSignInAccount acct = result.getSignInAccount();
            String idToken = acct.getIdToken();
            Log.d(logTag, "idToken received:" + !TextUtils.isEmpty(idToken) + "***email+" + acct.getEmail());
            LoginApi.getInstance().loginByCode(idToken, new EmptyResponseDelivery() {
                public void handleResponse(Request<UserBean> request, UserBean response, ResponseInfo info, Response2.ResultStatus resultStatus) {
                    // Passes the response to the base delivery before acting on it; the overlay is
                    // hidden whatever the outcome.
                    super.onNetworkResponse(request, response, info, resultStatus);
                    Logger2.log("LoginLog", "google login " + resultStatus + "==!=" + info.detail);
                    loadLayout.hide();
                    // A null response leaves only the hidden overlay; nothing is toasted and the
                    // screen stays open.
                    if (null != response) {
                        if (response.getStatus() == 1) {
                            StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_page_login_result_google",
                                    LetvLoginSdk.sourceName + "_page_login_result_google");
                            ToastUtils.showToast(LetvLoginActivity.this, R.string.login_success, LetvLoginSdk.showLoginToast);

                            LoginConfigManager.getInstance().onLoginSuccess(response);
                        } else if (response.getStatus() == 0 && !TextUtils.isEmpty(response.getMessage())) {
                            ToastUtils.showToast(LetvLoginActivity.this, response.getMessage());
                        }
                    }
                }

                // Entry point from LoginApi; the cast expects loginByCode to deliver a UserBean or
                // null.
                @Override
                public void onNetworkResponse(Request request, BaseResponse response, ResponseInfo info, Response2.ResultStatus resultStatus) {
                    handleResponse(request, (UserBean) response, info, resultStatus);
                }
            });

        } else {
            LetvThirdLoginActivity.start(this, "https://sso.example/oauth/appgoogle", "Google+", null);
        }
    }


    /**
     * 根据supperID换token
     *
     * @param superIdCode
     */
    private void exchangeSsoToken(String superIdCode) {
        // First step of the super-ID chain: the code is exchanged for an access token, which
        // checkAccountBind then uses; a status other than 1 toasts the server message and a null
        // response ends the chain silently.
        loadLayout.show(true, getString(R.string.button_loading_text));
        LoginApi.getInstance().getSupperIdLoginTokenByCode(superIdCode,
                new EmptyResponseDelivery() {
                    public void handleResponse(Request<BindStatus> request, BindStatus response, ResponseInfo info, Response2.ResultStatus resultStatus) {
                        loadLayout.hide();
                        if (null != response) {
                            if (response.getStatus() == 1) {
                                Logger2.log("LoginLog", "loginacticity 换取到的token");
                                checkAccountBind(response.getAccesstk());


                            } else {
                                ToastUtils.showToast(LetvLoginActivity.this, response.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onNetworkResponse(Request request, BaseResponse response, ResponseInfo info, Response2.ResultStatus resultStatus) {
                        // Routes the generic callback to the typed handler; the cast expects a
                        // BindStatus.
                        handleResponse(request, (BindStatus) response, info, resultStatus);
                    }
                });

    }


    //获得用户信息
    private void fetchSuperIdUserInfo(String uid, final String ssoTk) {
        // Ends a super-ID login and the result codes 257 and 258 from onActivityResult: the
        // profile for uid is fetched, turned into a UserBean with ssoTk, returned as result 250
        // and to the LoginCallback, and the screen finishes.
        Logger2.log("loginDebug", "登录页面获取用户信息 : " + uid);
        LoginApi.getInstance().getUserInfoByUid(uid, new EmptyResponseDelivery() {
            public void handleResponse(Request<UserInfo> request, UserInfo response, ResponseInfo info, Response2.CacheListener cacheStatus) {
                // This handler is reached through onCacheResponse; any status other than
                // CacheListener.SUCCESS is ignored, so no toast or finish happens for it.
                if (cacheStatus != Response2.CacheListener.SUCCESS) {
                    return;
                }
                if (null != response) {
                    Logger2.log("LoginLog", "superID  username" + response.getUsername());
                    // Copies the profile field by field so callers get the same UserBean shape
                    // that a password login produces, with the SSO token added.
                    UserBean ub = new UserBean();
                    ub.setUsername(response.getUsername());
                    ub.setUid(response.getUid());
                    ub.setStatus(response.getStatus());
                    ub.setPicture(response.getPicture());
                    ub.setPicture200x200(response.getPicture200x200());
                    ub.setPicture70x70(response.getPicture70x70());
                    ub.setPicture50x50(response.getPicture50x50());
                    ub.setNickname(response.getNickname());
                    ub.setMobile(response.getMobile());
                    ub.setEmail(response.getEmail());
                    ub.setSsoTK(ssoTk);
                    if (!TextUtils.isEmpty(ssoTk)) {
                        //保存ssotk featched from supperID, do save
                        SessionManager.getInstance().setSsoToken(ssoTk);
                    }
                    Intent intentSuperId = new Intent();
                    Bundle budnle = new Bundle();
                    budnle.putSerializable("userBean", ub);
                    intentSuperId.putExtras(budnle);

                    // 250 is also the code onActivityResult treats as a finished login from child
                    // screens, so the caller sees one success code on each of these paths.
                    setResult(250, intentSuperId);
                    LoginCallback loginCallback = LoginConfigManager.getInstance().getLoginCallback();
                    if (null != loginCallback) {
                        loginCallback.loginSuccessCallBack(LoginCallback.LoginEvent.LOGINSUCCESS, ub);
                    }
                    LetvLoginActivity.this.finish();
                } else {
                    // A null profile shows the no-network toast and leaves the screen open.
                    ToastUtils.showToast(LetvLoginActivity.this, R.string.net_no);
                }
            }

            @Override
            public void onCacheResponse(Request request, BaseResponse response, ResponseInfo info, Response2.CacheListener cacheStatus) {
                handleResponse(request, (UserInfo) response, info, cacheStatus);
            }


        });
    }

    /**
     * Builds a message from weiboAccessToken, formatting f() as a yyyy/MM/dd HH:mm:ss date with
     * the localized format string; with hasExisted true the already-existed text is prepended on
     * its own line.
     */
    private void showWeiboToken(boolean hasExisted) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        String date = sdf.format(new Date(weiboAccessToken.f()));
        String format = getString(R.string.weibosdk_demo_token_to_string_format_1);
        String message = String.format(format, weiboAccessToken.d(), date);
        if (hasExisted) {
            message = getString(R.string.weibosdk_demo_token_has_existed) + "\n" + message;
        }
    }


    /**
     * Binds the views, routes the header, link and button views to onClick, and gives each input
     * its own LoginInputWatcher. applyLoginConfig runs last because it may fill accountEditText,
     * and the watchers must already be attached for that text to reach accountName and the button
     * state.
     */
    private void initViews() {
        //1.获取上下文
        LoginConfigManager.getInstance().setActivity(this);

        passwordToggleIcon = (ImageView) findViewById(R.id.plaintext_imageview);
        captchaImage = (ImageView) findViewById(R.id.vc_image);
        thirdPartLoginLink = (TextView) findViewById(R.id.third_part_login);
        // With LetvLoginSdk.supportWeixin off this link is hidden, leaving the new-user guide text
        // as the way to open the popup.
        if (!LetvLoginSdk.supportWeixin) {
            thirdPartLoginLink.setVisibility(View.GONE);
        }
        paddingText = (TextView) findViewById(R.id.login_padding_tv);
        messageLoginLink = (TextView) findViewById(R.id.notevflogin_textView);
        registerLink = (TextView) findViewById(R.id.register_now_textView);
        forgetPasswordLink = (TextView) findViewById(R.id.forget_password_textView);
        loginButton = (Button) findViewById(R.id.login_button);
        // Starts disabled; LoginInputWatcher enables it once account and password are both
        // non-empty.
        loginButton.setEnabled(false);
        loginButton.setBackgroundResource(R.drawable.letvloginsdk_btn_enable);
        oneStepLoginView = (OneStepLoginView) findViewById(R.id.one_step_login_tv);
        // The one-step view drives the shared loading overlay through these two callbacks.
        oneStepLoginView.setOneStepLoginCallback(new OneStepLoginView.OneStepLoginCallback() {
            @Override
            public void onStart() {
                LetvLoginActivity.this.loadLayout.show(true, LetvLoginActivity.this.getString(R.string.login_activity_loading));
            }

            @Override
            public void onFinish() {
                LetvLoginActivity.this.loadLayout.hide();
            }
        });

        topIcon = (ImageView) findViewById(R.id.top_icon);
        accountEditText = (EmailAutoCompleteTextView) findViewById(R.id.account_edittext);
        backButton = (ImageView) findViewById(R.id.imageView_loginActivity_Back);
        closeButton = (ImageView) findViewById(R.id.imageView_loginActivity_Close);
        countryCodeLayout = (RelativeLayout) findViewById(R.id.phone_code_relativelayout);
        countryCodeIcon = (ImageView) findViewById(R.id.phone_code_imageview);
        passwordEditText = (ClearEditText) findViewById(R.id.password_edittext);
        // Only the password field gets the space filter; account and captcha accept spaces, which
        // the watcher then trims at the ends.
        passwordEditText.setFilters(new InputFilter[]{noSpaceFilter});
        passwordEditText.setTypeface(Typeface.SANS_SERIF);
        captchaEditText = (ClearEditText) findViewById(R.id.getvfCode_edittext);
        accountLine = (TextView) findViewById(R.id.login_number_line_tv);
        passwordLine = (TextView) findViewById(R.id.password_line_tv);

        accountIcon = (ImageView) findViewById(R.id.login_number_imageview);
        passwordIcon = (ImageView) findViewById(R.id.password_imageview);
        captchaIcon = (ImageView) findViewById(R.id.getvfCode_imageview);
        loadingLayout = (RelativeLayout) findViewById(R.id.button_loading_layout);

        newUserGuideView = findViewById(R.id.includ_new_user_guide);
        guideCloseIcon = (ImageView) findViewById(R.id.guide_close);
        guideThirdLoginText = (TextView) findViewById(R.id.guide_third_login_tv);


        backButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        passwordToggleIcon.setOnClickListener(this);
        captchaImage.setOnClickListener(this);
        thirdPartLoginLink.setOnClickListener(this);
        messageLoginLink.setOnClickListener(this);
        registerLink.setOnClickListener(this);
        forgetPasswordLink.setOnClickListener(this);
        countryCodeLayout.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        guideCloseIcon.setOnClickListener(this);
        guideThirdLoginText.setOnClickListener(this);

        // All three watchers re-read all three fields, so an edit in any one refreshes
        // accountName, password and captchaCode together.
        accountEditText.addTextChangedListener(new LoginInputWatcher());
        passwordEditText.addTextChangedListener(new LoginInputWatcher());
        captchaEditText.addTextChangedListener(new LoginInputWatcher());
        applyLoginConfig();
    }


    /**
     * Status 1 with isbind "1" continues to fetchSuperIdUserInfo with the returned uid and ssotk;
     * status 1 with any other isbind opens MessageAuthCodeActivity with the account name and the
     * same accessToken. Other statuses toast the server message, and a null response does nothing.
     */
    private void checkAccountBind(final String accessToken) {
        LoginApi.getInstance().getSupperIdLoginCheckBind(accessToken,
                new EmptyResponseDelivery() {
                    public void handleResponse(Request<BindStatus> request, BindStatus response, ResponseInfo info, Response2.ResultStatus resultStatus) {
                        Logger2.log("LoginLog", "checkbind status=" + (null != response ? response.getStatus() : null));
                        if (null != response) {
                            if (response.getStatus() == 1) {
                                //status 为1成功，为空失败
                                if ("1".equals(response.getIsbind())) {
                                    Logger2.log("LoginLog", "checkbind  result.getUid()=" + response.getUid());
                                    //checkbind true
                                    StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_age_login_ result _superID");
                                    fetchSuperIdUserInfo(response.getUid(), response.getSsotk());
                                } else {
                                    //需要绑定手机
                                    Logger2.log("LoginLog", "checkbind false");
                                    // The access token is passed on so the next screen can finish
                                    // the super-ID login for this account.
                                    MessageAuthCodeActivity.startSuperId(LetvLoginActivity.this, false, response.getAccountname(), true, accessToken);
                                }
                            } else {
                                ToastUtils.showToast(LetvLoginActivity.this, response.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onNetworkResponse(Request request, BaseResponse response, ResponseInfo info, Response2.ResultStatus resultStatus) {
                        handleResponse(request, (BindStatus) response, info, resultStatus);
                    }
                });
    }

    /**
     * Applies the device's country area, prefills the account where permissions allow, reads the
     * launch extras, and sets which links and header buttons show from region, LogoConfig and the
     * static launch flags.
     */
    private void applyLoginConfig() {
        //2.3.设置国家区域相关信息
        CountryArea.CountryAreaBean countryArea = DeviceUtils.getCountryArea();
        // The flag image loads asynchronously and is applied only when a non-null bitmap arrives;
        // the code itself takes effect at once.
        countryCode = countryArea.getCountryAreaId();
        countryAreaImageUrl = countryArea.getCountryAreaImage();
        ImageLoader.getInstance().loadImage(countryArea.getCountryAreaImage(), new ImageLoader.ImageCallback() {
            @Override
            public void onImageLoaded(Bitmap bitmap) {
                if (null != bitmap) {
                    countryCodeIcon.setImageBitmap(bitmap);
                }
            }
        });
        //3.处理自动填充的Account信息
        if (!DeviceUtils.hasAllPermissions()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                List<String> appendPermission = new ArrayList<>();
                // Missing permissions are collected; each granted one triggers fillSavedAccount
                // when phone state is granted, so it can run several times with the same result.
                // Example: with phone state and accounts granted, the account is filled twice and
                // the two storage permissions are requested.
                for (int i = 0; i < requiredPermissions.length; i++) {
                    if (!DeviceUtils.checkPermission(getApplicationContext(), requiredPermissions[i])) {
                        appendPermission.add(requiredPermissions[i]);
                    } else {
                        if (DeviceUtils.checkPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE)) {
                            fillSavedAccount();
                        }
                    }
                }
                if (appendPermission.size() != 0) {
                    // The answer arrives in onRequestPermissionsResult, which fills the account if
                    // phone state was granted then.
                    ActivityCompat.requestPermissions(this, appendPermission.toArray(new String[appendPermission.size()]), 111);
                }
            } else {
                fillSavedAccount();
            }
        } else {
            fillSavedAccount();
        }

        //4.处理从外部带外来的Account信息
        if (hasUsernameExtra) {
            // getExtras is not null-checked; it relies on hasUsernameExtra coming from
            // startLoginWithUsername, which attaches a Bundle. A non-empty USERNAME replaces any
            // saved account filled above, and only an empty one lets ISFIRSTPAGE be read.
            String username = getIntent().getExtras().getString("USERNAME");
            if (!TextUtils.isEmpty(username)) {
                accountEditText.setText(username);
            } else {
                firstPage = getIntent().getExtras().getBoolean("ISFIRSTPAGE");
            }
        }
        // Outside CN the message-login link and one-step login are hidden; inside CN one-step
        // login shows only when LogoConfig.isSkipBindPhone is true.
        if (!"CN".equals(LetvLoginSdk.region)) {
            messageLoginLink.setVisibility(View.GONE);
            oneStepLoginView.setVisibility(View.GONE);
            findViewById(R.id.one_step_login_line).setVisibility(View.GONE);
            findViewById(R.id.quick_login_line).setVisibility(View.GONE);
        } else {
            if (!LogoConfig.getInstance().isSkipBindPhone()) {
                oneStepLoginView.setVisibility(View.GONE);
                findViewById(R.id.one_step_login_line).setVisibility(View.GONE);
            }
        }
        topIcon.setImageResource(LogoConfig.getInstance().getLogoResId());
        // The two buttons differ in onClick: back reports LOGINFAILURE and sets result 256, close
        // only finishes.
        if (!firstPage) {
            if (closeMode) {
                backButton.setVisibility(View.GONE);
                closeButton.setVisibility(View.VISIBLE);
            } else {
                backButton.setVisibility(View.VISIBLE);
                closeButton.setVisibility(View.GONE);
            }
        } else {
            backButton.setVisibility(View.GONE);
            closeButton.setVisibility(View.GONE);
        }
    }

    /**
     * An empty saved value leaves the field untouched. setText runs the attached watchers first,
     * which may hide the code row for a non-phone account; the VISIBLE call after it shows the row
     * anyway.
     */
    private void fillSavedAccount() {
        String account = DeviceUtils.getSavedAccount(getApplicationContext());
        if (!TextUtils.isEmpty(account)) {
            accountEditText.setText(account);
            countryCodeLayout.setVisibility(View.VISIBLE);
            accountIcon.setImageDrawable(getResources().getDrawable(R.drawable.letvloginsdk_account_input));
        }
    }

    /**
     * Inflates the popup once and wires its rows to onClick; for the current region it shows a row
     * and creates that platform's client only when its LetvLoginSdk flag is set, so each login
     * method finds its client present whenever its row is visible.
     */
    private void setupThirdPartPopup() {
        popupView = getLayoutInflater().inflate(R.layout.letvloginsdk_third_part_login_popwindow, null);
        thirdPartPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        thirdPartPopup.setFocusable(true);
        thirdPartPopup.setOutsideTouchable(true);
        thirdPartPopup.update();

        // 0x000000 has zero alpha, so the popup's background is fully transparent.
        thirdPartPopup.setBackgroundDrawable(new ColorDrawable(0x000000));

        //所选国家的第三方登录（内地）
        continentLoginLayout = (LinearLayout) popupView.findViewById(R.id.continent_third_part_login);
        //所选国家的第三方登录（海外）
        overseasLoginLayout = (LinearLayout) popupView.findViewById(R.id.overseas_third_part_login);
        //super login
        superLoginLayout = (LinearLayout) popupView.findViewById(R.id.super_login);
        //qq登录
        qqLoginLayout = (LinearLayout) popupView.findViewById(R.id.qq_login);
        //wx登录
        wxLoginLayout = (LinearLayout) popupView.findViewById(R.id.wx_login);
        //sina登录
        sinaLoginLayout = (LinearLayout) popupView.findViewById(R.id.sina_login);
        //facebook登录
        facebookLoginLayout = (LinearLayout) popupView.findViewById(R.id.facebook_login);
        //twitter登录
        twitterLoginLayout = (LinearLayout) popupView.findViewById(R.id.twitter_login);
        //Google+
        googleLoginLayout = (LinearLayout) popupView.findViewById(R.id.google_login);
        //关闭popupWindow的图标
        thirdPartCloseIcon = (ImageView) popupView.findViewById(R.id.third_part_close);

        superLoginLayout.setOnClickListener(this);
        qqLoginLayout.setOnClickListener(this);
        wxLoginLayout.setOnClickListener(this);
        sinaLoginLayout.setOnClickListener(this);
        facebookLoginLayout.setOnClickListener(this);
        twitterLoginLayout.setOnClickListener(this);
        googleLoginLayout.setOnClickListener(this);
        thirdPartCloseIcon.setOnClickListener(this);

        // In CN only the domestic group is shown: super login follows supportSina, QQ
        // supportPhone, WeChat supportEmail and Weibo supportSso.
        if ("CN".equals(LetvLoginSdk.region)) {
            continentLoginLayout.setVisibility(View.VISIBLE);
            overseasLoginLayout.setVisibility(View.GONE);
            if (LetvLoginSdk.supportSina) {
                com.isnc.facesdk.a_2.a(true);
                if (!NetworkUtils.isNetworkAvailable()) {
                    ToastUtils.showToast(this, R.string.net_no);
                    return;
                }
                superLoginLayout.setVisibility(View.VISIBLE);
                com.isnc.facesdk.a_2.a(this.getApplicationContext());
            } else {
                superLoginLayout.setVisibility(View.GONE);
            }
            if (LetvLoginSdk.supportPhone) {
                // Both QQ clients use LetvLoginSdk.tencentAppId; tencentApi is the one loginWithQq
                // uses.
                qqAuth = QQAuth.createInstance(LetvLoginSdk.tencentAppId, this.getApplicationContext());
                tencentApi = Tencent.createInstance(LetvLoginSdk.tencentAppId, this.getApplicationContext());
                qqLoginLayout.setVisibility(View.VISIBLE);
            } else {
                qqLoginLayout.setVisibility(View.GONE);
            }
            if (LetvLoginSdk.supportEmail) {
                // Registered with LetvLoginSdk.qqAppId; loginWithWechat uses wxApi without a null
                // check, relying on the row being visible only when it exists.
                wxApi = WXAPIFactory.createWXAPI(getApplicationContext(), LetvLoginSdk.qqAppId, false);
                wxApi.registerApp(LetvLoginSdk.qqAppId);
                wxLoginLayout.setVisibility(View.VISIBLE);
            } else {
                wxLoginLayout.setVisibility(View.GONE);
            }
            if (LetvLoginSdk.supportSso) {
                weiboSsoHandler = new com.sina.weibo.sdk.a.a_2(getApplicationContext(), LetvLoginSdk.wxAppSecret, LetvLoginSdk.wxAppId,
                        "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
                // A token saved by an earlier Weibo login is loaded here; showWeiboToken(true)
                // runs only when its a() check passes.
                weiboAccessToken = WeiboTokenStore.readToken(getApplicationContext());
                if (weiboAccessToken.a()) {
                    showWeiboToken(true);
                }
                sinaLoginLayout.setVisibility(View.VISIBLE);
            } else {
                sinaLoginLayout.setVisibility(View.GONE);
            }
        } else {
            //港澳台和海外地区的第三方登陆布局
            overseasLoginLayout.setVisibility(View.VISIBLE);
            // Outside CN: Facebook follows supportWeibo, Twitter supportMessage and Google
            // supportAccountSwitch.
            continentLoginLayout.setVisibility(View.GONE);
            if (LetvLoginSdk.supportWeibo) {
                facebookLoginLayout.setVisibility(View.VISIBLE);
            } else {
                facebookLoginLayout.setVisibility(View.GONE);
            }

            if (LetvLoginSdk.supportMessage) {
                twitterLoginLayout.setVisibility(View.VISIBLE);
            } else {
                twitterLoginLayout.setVisibility(View.GONE);
            }

            if (LetvLoginSdk.supportAccountSwitch) {
                // Requests an ID token for the client id in LetvLoginSdk.shareAppId plus the
                // email; handleGoogleSignInResult sends that token to the server.
                GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestIdToken(LetvLoginSdk.shareAppId)
                        .requestEmail()
                        .build();
                // Connection failures go to onConnectionFailed, which only logs them.
                googleApiClient = new GoogleApiClient.Builder(this)
                        .addOnConnectionFailedListener(this)
                        .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                        .build();
                googleLoginLayout.setVisibility(View.VISIBLE);
            } else {
                googleLoginLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Normalises accountName against countryCode, then logs in. Emails are sent as they are; other
     * accounts get countryCode prefixed, except that the code 0086 sends no prefix.
     */
    private void doLogin() {
        int length = countryCode.length();
        // defaultCode is countryCode without its leading zeros. For example, "0086" becomes "86",
        // and "86" stays "86".
        String defaultCode = countryCode.replaceFirst("^0+", "");
        if (accountName.contains("@") || accountName.startsWith("+")) {
            if (accountName.startsWith("+" + defaultCode)) {
                accountName = accountName.substring(defaultCode.length() + 1);
            }
        } else if (accountName.startsWith(countryCode)) {
            accountName = accountName.substring(length);
            Logger2.log("LoginLog", "mAccountName==" + accountName);
        }
        LoginApi.getInstance().loginWithDetails(DeviceUtils.getCellInfo(),
                accountName.contains("@") ? accountName : (countryCode.equals("0086") ? "" : countryCode) + accountName,
                password, captchaCode, captchaToken, "1.0", new EmptyResponseDelivery() {
                    // Each reply first restores the login button and hides its spinner, undoing
                    // the busy state set in onClick.
                    public void handleResponse(Request<UserBean> request, UserBean response, ResponseInfo info, Response2.ResultStatus resultStatus) {
                        loginButton.setText(R.string.phone_login);
                        loadingLayout.setVisibility(View.GONE);
                        loginButton.setEnabled(true);
                        if (null != response) {
                            if (response.getStatus() == 1) {
                                StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_page_login_result_loginsuccess");
                                StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "page_login_result_captcharight");
                                ToastUtils.showToast(LetvLoginActivity.this, R.string.login_success, LetvLoginSdk.showLoginToast);
                                // The stored account is the stripped accountName; the password is
                                // set on the UserBean before onLoginSuccess, and an open captcha
                                // dialog is dismissed, which also runs its dismiss listener.
                                AccountHelper.getInstance().saveUserInfo(getApplicationContext(), accountName, response.getUid(), response.getSsoTK());
                                response.setPw(password);
                                LoginConfigManager.getInstance().onLoginSuccess(response);
                                if (captchaDialog != null) {
                                    captchaDialog.dismiss();
                                }

                            } else if (response.getStatus() == 0) {
                                StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_page_login_result_other_" + response.getErrorCode());
                                if (!TextUtils.isEmpty(response.getMessage())) {
                                    // On 1035 the button is disabled again. If the dialog is
                                    // already showing, it is reset and info.detail or a default
                                    // hint is toasted; otherwise a new dialog is opened whose
                                    // callback stores the captcha and token and calls doLogin
                                    // again.
                                    if (response.getErrorCode() == 1035) {
                                        loginButton.setEnabled(false);
                                        loginButton.setBackgroundResource(R.drawable.letvloginsdk_btn_enable);
                                        loginButton.setTextColor(LetvLoginActivity.this.getResources().getColor(R.color.login_color_8dc6ed));
                                        if (captchaDialog != null && captchaDialog.isShowing()) {
                                            StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName +
                                                    "_page_login_result_captchawrong");
                                            captchaDialog.reset();
                                            if (!TextUtils.isEmpty(info.detail)) {
                                                ToastUtils.showToast(LetvLoginActivity.this, info.detail);
                                            } else {
                                                ToastUtils.showToast(LetvLoginActivity.this, R.string.login_rightvf_hint_text);
                                            }
                                        } else {
                                            // Assigning here replaces any earlier,
                                            // no-longer-showing dialog instance.
                                            captchaDialog = new CaptchaDialog(LetvLoginActivity.this, new CaptchaDialog.CaptchaListener() {
                                                @Override
                                                public void onVerified(String captcha, String captchaToken) {
                                                    LetvLoginActivity.this.captchaCode = captcha;
                                                    LetvLoginActivity.this.captchaToken = captchaToken;
                                                    Logger2.log("loginDebug", "验证码的事情");
                                                    doLogin();
                                                }
                                            });
                                            captchaDialog.show();
                                            // Closing the dialog without verifying restores the
                                            // login button, so the screen stays usable; the
                                            // listener is attached right after show().
                                            captchaDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                                @Override
                                                public void onDismiss(DialogInterface dialogInterface) {
                                                    loginButton.setText(R.string.phone_login);
                                                    loadingLayout.setVisibility(View.GONE);
                                                    loginButton.setEnabled(true);
                                                }
                                            });
                                            StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_page_login_captcha");
                                        }

                                    } else if (response.getErrorCode() == 1003) {
                                        showAccountFrozenDialog();
                                    } else if (response.getErrorCode() == 1114) {
                                        showMessageLoginPrompt();
                                    } else {
                                        ToastUtils.showToast(LetvLoginActivity.this, response.getMessage());
                                    }
                                }

                            }
                        }
                    }

                    @Override
                    public void onNetworkResponse(Request request, BaseResponse response, ResponseInfo info, Response2.ResultStatus resultStatus) {
                        // The cast expects loginWithDetails to deliver a UserBean or null.
                        handleResponse(request, (UserBean) response, info, resultStatus);
                    }
                });
    }

    private void showAccountFrozenDialog() {
        // Confirming opens FindPasswordWebview; cancelling only runs the base listener.
        new PromptDialog(this).showDialog().setTitleText(getString(R.string.account_freeze_prompt_dialog_title)).setContent(getString(R.string.account_freeze_prompt_dialog_content)).setSureText(getString(R.string.account_freeze_prompt_dialog_Yesbutton))
                .setListener(new DialogActionListener() {
                    @Override
                    public void onConfirm() {
                        super.onConfirm();
                        FindPasswordWebview.start(LetvLoginActivity.this);
                    }
                });
    }

    /**
     * Returns false and marks the field when DeviceUtils.isValidPassword rejects the trimmed
     * password; onClick then restores the button without sending anything.
     */
    private boolean validatePassword() {
        boolean isPasswordValid = true;
        if (!DeviceUtils.isValidPassword(password)) {
            ToastUtils.showToast(this, getString(R.string.login_password_hintpass_text));
            passwordLine.setBackgroundResource(android.R.color.holo_red_light);
            passwordEditText.requestFocus();
            isPasswordValid = false;
        }
        return isPasswordValid;
    }

    private void showMessageLoginPrompt() {
        // Confirming opens MessageLoginActivity prefilled with accountName as doLogin left it,
        // already without its code prefix; cancelling toasts a login failure.
        new PromptDialog(this).showDialog().setContent(getString(R.string.login_to_messagelogin)).setListener(new DialogActionListener() {
            @Override
            public void onConfirm() {
                super.onConfirm();
                MessageLoginActivity.launchWithPhone(LetvLoginActivity.this, false, accountName);

            }

            @Override
            public void onCancel() {
                super.onCancel();
                ToastUtils.showToast(LetvLoginActivity.this, R.string.login_fail);
            }
        });
    }

    /**
     * 刷新验证码
     */
    private void refreshCaptcha() {
        // Without network the old image and token stay. Otherwise both are replaced together, so
        // the next doLogin sends the token that belongs to the picture on screen.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(this, R.string.net_no);
            return;
        }
        LoginApi.getInstance().fetchCaptcha(this, new EmptyImageListener() {
            @Override
            public void onLoaded(Bitmap image, String captchaToken) {
                captchaImage.setImageBitmap(image);
                captchaImage.setScaleType(ImageView.ScaleType.FIT_START);
                LetvLoginActivity.this.captchaToken = captchaToken;
            }
        });
    }

    /**
     * supperID login
     */
    private void startSuperIdLogin() {
        com.isnc.facesdk.a_2.b(this);
    }

    private void exchangeQqToken() {
        // Sends the static QQ token and openid with the Tencent app id. On status 1, when
        // LogoConfig's bind mode is not NOT_BIND_PHONE and the user has neither mobile nor email,
        // BindMobileActivity opens with the SSO token instead of completing the login.
        loadLayout.show(true, getString(R.string.button_loading_text));
        LoginApi.getInstance().loginByAccountWithExtra(qqAccessToken, qqOpenId, LetvLoginSdk.tencentAppId,
                new EmptyResponseDelivery() {
                    public void handleResponse(Request<UserBean> request, UserBean response, ResponseInfo info, Response2.ResultStatus resultStatus) {
                        super.onNetworkResponse(request, response, info, resultStatus);
                        Logger2.log("LoginLog QQ ", "state=" + resultStatus + ", message=" + info.detail);
                        loadLayout.hide();
                        if (null != response) {
                            if (response.getStatus() == 1) {

                                if (LogoConfig.getInstance().getBindPhoneMode() != LetvLoginSdk.BindPhoneMode.NOT_BIND_PHONE
                                        && (TextUtils.isEmpty(response.getMobile()) && TextUtils.isEmpty(response.getEmail()))) {
                                    BindMobileActivity.start(LetvLoginActivity.this, response.getSsoTK());
                                } else {
                                    StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_page_login_result_qq",
                                                    LetvLoginSdk.sourceName + "_page_login_result_qq");
                                    ToastUtils.showToast(LetvLoginActivity.this, R.string.login_success, LetvLoginSdk.showLoginToast);
                                    LoginConfigManager.getInstance().onLoginSuccess(response);
                                }
                            } else if (response.getStatus() == 0 && !TextUtils.isEmpty(response.getMessage())) {
                                ToastUtils.showToast(LetvLoginActivity.this, response.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onNetworkResponse(Request request, BaseResponse response, ResponseInfo info, Response2.ResultStatus resultStatus) {
                        // The cast expects a UserBean or null.
                        handleResponse(request, (UserBean) response, info, resultStatus);
                    }
                });
    }

    //微信登录
    private void loginWithWechat() {
        // Sends a SendAuth request with scope snsapi_userinfo; no callback in this class receives
        // the reply, and onStop hides the overlay shown here once the screen is left.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(this, R.string.net_no);
            return;
        }
        loadLayout.show(true, this.getString(R.string.button_loading_text));
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.showToast(this, R.string.login_not_install_weixin);
        } else {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo";
            wxApi.sendReq(req);
        }
    }

    /**
     * With the SSO permission granted, authorization runs through weiboSsoAuth with
     * WeiboAuthListener as callback, and onActivityResult forwards later results to it; otherwise
     * the web flow opens in LetvThirdLoginActivity.
     */
    private void loginWithWeibo() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(this, R.string.net_no);
            return;
        }
        loadLayout.show(true, this.getString(R.string.button_loading_text));
        if (DeviceUtils.isPermissionGranted(this, WeiboPermissions.SSO_PERMISSION)) {
            weiboSsoAuth = new com.sina.weibo.sdk.a.a.a_2(this, weiboSsoHandler);
            weiboSsoAuth.a(new WeiboAuthListener());
        } else {
            LetvThirdLoginActivity.start(this, "https://sso.example/oauth/appsina", getResources().getString(R.string.login_weibo), "appsina");
        }
    }

    private void exchangeWeiboToken() {
        // Applies the same bind-phone rule as exchangeQqToken, with two values taken from
        // weiboAccessToken as the credentials.
        loadLayout.show(true, this.getString(R.string.button_loading_text));
        LoginApi.getInstance().loginByAccount(weiboAccessToken.d(), weiboAccessToken.c(),
                new EmptyResponseDelivery() {
                    public void handleResponse(Request<UserBean> request, UserBean response, ResponseInfo info, Response2.ResultStatus resultStatus) {
                        super.onNetworkResponse(request, response, info, resultStatus);
                        loadLayout.hide();
                        if (null != response) {
                            if (response.getStatus() == 1) {
                                if (LogoConfig.getInstance().getBindPhoneMode() != LetvLoginSdk.BindPhoneMode.NOT_BIND_PHONE
                                        && (TextUtils.isEmpty(response.getMobile()) && TextUtils.isEmpty(response.getEmail()))) {
                                    BindMobileActivity.start(LetvLoginActivity.this, response.getSsoTK());
                                } else {
                                    StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_page_login_result_sina",
                                            LetvLoginSdk.sourceName + "_page_login_result_sina");
                                    ToastUtils.showToast(LetvLoginActivity.this, R.string.login_success, LetvLoginSdk.showLoginToast);
                                    LoginConfigManager.getInstance().onLoginSuccess(response);
                                }

                            } else if (response.getStatus() == 0 && !TextUtils.isEmpty(response.getMessage())) {
                                ToastUtils.showToast(LetvLoginActivity.this, response.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onNetworkResponse(Request request, BaseResponse response, ResponseInfo info, Response2.ResultStatus resultStatus) {
                        handleResponse(request, (UserBean) response, info, resultStatus);
                    }
                });
    }

    private void initFacebook() {
        // Called from onCreate only outside CN with supportWeibo, the same condition that shows
        // the Facebook row; facebookHelper stays null otherwise.
        facebookHelper = new FacebookLoginHelper(this);
    }

    private void loginWithTwitter() {
        // Twitter has only the web flow through LetvThirdLoginActivity.
        LetvThirdLoginActivity.start(this, "https://sso.example/oauth/apptwitter", "Twitter", null);
    }

    private void loginWithGoogle() {
        // googleApiClient exists only when the Google row was set up; the result comes back to
        // onActivityResult under GOOGLE_SIGN_IN_REQUEST_CODE.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(this, R.string.net_no);
            return;
        }
        Intent googleSignInApi = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
        startActivityForResult(googleSignInApi, GOOGLE_SIGN_IN_REQUEST_CODE);
    }

    /***
     * QQ Login Listener
     */
    private class QqAuthListener implements IUiListener {

        /**
         * A missing openid or access_token key throws JSONException, which is only printed, so no
         * server login follows.
         */
        protected void onQqLoginData(JSONObject qqResponse) {
            try {
                qqOpenId = qqResponse.getString("openid");
                qqAccessToken = qqResponse.getString("access_token");
                exchangeQqToken();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Used both by loginWithOEM and by onActivityResult for request codes 11101 and 10102;
         * errors and cancels are ignored.
         */
        @Override
        public void onComplete(Object data) {
            onQqLoginData((JSONObject) data);
        }

        @Override
        public void onError(UiError arg0) {
        }

        @Override
        public void onCancel() {
        }
    }

    /**
     * Uses SSO when the device supports it. If a QQ session is already valid it only logs out, so
     * another tap is needed to log in; otherwise loginWithOEM starts with qqScopes. Without SSO
     * support the web flow opens.
     */
    public void loginWithQq() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(this, R.string.net_no);
            return;
        }
        loadLayout.show(true, this.getString(R.string.button_loading_text));
        if (tencentApi.isSupportSSOLogin(this)) {
            if (!tencentApi.isSessionValid()) {
                tencentApi.loginWithOEM(this, qqScopes, new QqAuthListener(),
                        "10000144", "10000144", "xxxx");
            } else {
                tencentApi.logout(getApplicationContext());
            }
        } else {
            Logger2.log("LoginTrace", "qq login url ==" + "https://sso.example/oauth/appqq");

            LetvThirdLoginActivity.start(this, "https://sso.example/oauth/appqq", getResources().getString(R.string.login_qq), "appqq");
        }
    }

    /**
     * Callback for weiboSsoAuth. The Bundle method builds weiboAccessToken from the values, saves
     * it when its a() check passes, and calls exchangeWeiboToken in both branches; the other two
     * methods toast a cancel or the exception's message.
     */
    class WeiboAuthListener implements com.sina.weibo.sdk.a.c_2 {

        @Override
        public void a(Bundle values) {
            weiboAccessToken = com.sina.weibo.sdk.a.b_2.a(values);
            if (weiboAccessToken.a()) {
                LetvLoginActivity.this.showWeiboToken(false);
                /**
                 * 保存Token
                 */
                WeiboTokenStore.saveToken(LetvLoginActivity.this, (Oauth2AccessToken) weiboAccessToken);
            } else {
                String code = values.getString("code");
                String message = getString(R.string.weibosdk_demo_toast_auth_failed);
                if (!TextUtils.isEmpty(code)) {
                    message = message + "\nObtained the code: " + code;
                }
            }
            LetvLoginActivity.this.exchangeWeiboToken();
        }

        @Override
        public void a() {
            Toast.makeText(LetvLoginActivity.this, R.string.weibosdk_demo_toast_auth_canceled, Toast.LENGTH_LONG).show();

        }

        @Override
        public void a(com.sina.weibo.sdk.e.c_2 e) {
            Toast.makeText(LetvLoginActivity.this, "Auth exception : " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Recomputes the trimmed inputs, the icons, the code row and the button state after any edit;
     * the other two callbacks do nothing.
     */
    class LoginInputWatcher implements TextWatcher {
        @SuppressLint("ResourceAsColor")
        @Override
        public void afterTextChanged(Editable arg0) {
            accountName = accountEditText.getText().toString().trim();
            password = passwordEditText.getText().toString().trim();
            captchaCode = captchaEditText.getText().toString().trim();
            if (!TextUtils.isEmpty(accountName)) {
                accountIcon.setImageDrawable(getResources().getDrawable(R.drawable.letvloginsdk_account_input));
                if (DeviceUtils.isPhoneNumber(accountName)) {
                    countryCodeLayout.setVisibility(View.VISIBLE);
                } else if ("+".equals(accountName.substring(0, 1)) && (accountName.length() == 1 || DeviceUtils.isPhoneNumber(accountName.substring(1)))) {
                    countryCodeLayout.setVisibility(View.VISIBLE);
                } else {
                    countryCodeLayout.setVisibility(View.GONE);
                }
            } else {
                accountIcon.setImageDrawable(getResources().getDrawable(R.drawable.letvloginsdk_account));
                countryCodeLayout.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(password)) {
                passwordIcon.setImageDrawable(getResources().getDrawable(R.drawable.letvloginsdk_password_input));
            } else {
                passwordIcon.setImageDrawable(getResources().getDrawable(R.drawable.letvloginsdk_password));
            }
            if (!TextUtils.isEmpty(captchaCode)) {
                captchaIcon.setImageDrawable(getResources().getDrawable(R.drawable.letvloginsdk_verificationcode_imageview_input));
            } else {
                captchaIcon.setImageDrawable(getResources().getDrawable(R.drawable.letvloginsdk_verificationcode_imageview));
            }
            // Only account and password are required; the captcha field does not affect the
            // button.
            if (!TextUtils.isEmpty(accountName) && !TextUtils.isEmpty(password)) {
                accountLine.setBackgroundResource(R.color.letv_color_b7b7b7);
                passwordLine.setBackgroundResource(R.color.letv_color_b7b7b7);
                setLoginButtonEnabled();
            } else {
                setLoginButtonDisabled();
            }
        }

        private void setLoginButtonDisabled() {
            loginButton.setEnabled(false);
            loginButton.setBackgroundResource(R.drawable.letvloginsdk_btn_enable);
            loginButton.setTextColor(LetvLoginActivity.this.getResources().getColor(R.color.login_color_8dc6ed));
        }

        private void setLoginButtonEnabled() {
            loginButton.setEnabled(true);
            loginButton.setBackgroundResource(R.drawable.letvloginsdk_btn_blue_selecter);
            loginButton.setTextColor(LetvLoginActivity.this.getResources().getColor(R.color.letv_color_ffffff));
        }

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

        }

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Checks each result against several handlers independently: Facebook when a login is
        // pending, Google and QQ by request code, Weibo whenever weiboSsoAuth exists, then the
        // result-code branches.
        Logger2.log("LoginTrace login success onActivityResult resultCode ==" + resultCode + " data == " + data);

        if (awaitingFacebookResult) {
            // Cleared before forwarding, so later unrelated results are not passed to the Facebook
            // callback manager.
            awaitingFacebookResult = false;
            facebookHelper.getCallbackManager().a(requestCode, resultCode, data);
        }

        if (requestCode == GOOGLE_SIGN_IN_REQUEST_CODE) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleGoogleSignInResult(result);
        }

        if (requestCode == 11101 || requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, data, new QqAuthListener());
        }

        if (weiboSsoAuth != null) {
            // Every result is passed once a Weibo SSO login has created weiboSsoAuth.
            weiboSsoAuth.a(requestCode, resultCode, data);
        }

        // 8192 carries IMAGEDATA and COUNTRYCODE extras, replacing the code used by doLogin and
        // the flag on the code row; data and its extras are read without null checks.
        if (resultCode == 8192) {
            Bundle country = data.getExtras();
            countryAreaImageUrl = country.getString("IMAGEDATA");
            countryCode = country.getString("COUNTRYCODE");
            ImageLoader.getInstance().loadImage(countryAreaImageUrl, new ImageLoader.ImageCallback() {
                @Override
                public void onImageLoaded(Bitmap bitmap) {
                    if (null != bitmap) {
                        countryCodeIcon.setImageBitmap(bitmap);
                    }
                }
            });

        }

        // 250 forwards the child screen's UserBean to the LoginCallback and passes the same intent
        // up as this screen's result before finishing.
        if (resultCode == 250) {
            Logger2.log("LoginTrace login success onActivityResult ======== ");

            LoginCallback loginCallback = LoginConfigManager.getInstance().getLoginCallback();
            if (null != loginCallback) {
                loginCallback.loginSuccessCallBack(LoginCallback.LoginEvent.LOGINSUCCESS, (UserBean) data.getExtras().get("userBean"));
            }
            setResult(250, data);
            finish();
        } else if (resultCode == 257) {
            // 257 completes the login from SessionManager's uid and SSO token when both are set;
            // otherwise nothing happens.
            if (!TextUtils.isEmpty(SessionManager.getInstance().getUid()) && !TextUtils.isEmpty(SessionManager.getInstance().getSsoToken())) {
                fetchSuperIdUserInfo(SessionManager.getInstance().getUid(),
                        SessionManager.getInstance().getSsoToken());
            }
        } else if (resultCode == 258) {
            // 258 logs out under COMPULSION_BIND_PHONE and otherwise behaves like 257.
            if (LogoConfig.getInstance().getBindPhoneMode() == LetvLoginSdk.BindPhoneMode.COMPULSION_BIND_PHONE) {
                new LogoutHandler().logout(this);
            } else {
                if (!TextUtils.isEmpty(SessionManager.getInstance().getUid()) && !TextUtils.isEmpty(SessionManager.getInstance().getSsoToken())) {
                    fetchSuperIdUserInfo(SessionManager.getInstance().getUid(),
                            SessionManager.getInstance().getSsoToken());
                }
            }
        } else {

            // 131 opens MessageAuthCodeActivity with the returned phone and no access token; 101
            // starts the super-ID chain in exchangeSsoToken; 102 toasts a super-ID failure.
            if (resultCode == 131) {
                String phone = data.getStringExtra("phone");
                Logger2.log("LoginLog", "login  onActivityResult  phone==" + phone);
                MessageAuthCodeActivity.startSuperId(this, false, phone, true, null);
            }
            if (resultCode == 101) {
                Logger2.log("LoginLog", "    ====>\ninfo:" + com.isnc.facesdk.common.c_2.a(this, "info") +
                        "\nopenid:" + com.isnc.facesdk.common.c_2.a(this, "open_id"));
                exchangeSsoToken(com.isnc.facesdk.common.c_2.a(this, "server_request_token"));
            }

            if (resultCode == 102) {
                ToastUtils.showToast(this, R.string.loginactivity_third_part_login_superid_loser);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on view id, except the code row, which is matched by identity.
        int id = view.getId();
        if (id == R.id.imageView_loginActivity_Back) {
            StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_page_login_click_close",
                    LetvLoginSdk.sourceName + "_page_login_click_close");

            LoginCallback loginCallback = LoginConfigManager.getInstance().getLoginCallback();
            if (null != loginCallback) {
                loginCallback.loginSuccessCallBack(LoginCallback.LoginEvent.LOGINFAILURE, null);
            }
            // Back reports LOGINFAILURE and sets 256; the close button below only finishes,
            // without a result or callback.
            setResult(256);
            LetvLoginActivity.this.finish();
        } else if (id == R.id.imageView_loginActivity_Close) {
            StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_page_login_click_close",
                    LetvLoginSdk.sourceName + "_page_login_click_close");

            LetvLoginActivity.this.finish();

        } else if (id == R.id.plaintext_imageview) {
            passwordVisible = !passwordVisible;
            if (passwordVisible) {
                passwordToggleIcon.setImageResource(R.drawable.letvloginsdk_eye_light);
                passwordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                Editable etable = passwordEditText.getText();
                // Moves the cursor to the end of the text after the transformation changes; the
                // same is done when hiding.
                Selection.setSelection(etable, etable.length());
            } else {
                passwordToggleIcon.setImageResource(R.drawable.letvloginsdk_eye_default);
                passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                Editable etable = passwordEditText.getText();
                Selection.setSelection(etable, etable.length());
            }

        } else if (id == R.id.vc_image) {
            refreshCaptcha();

        } else if (id == R.id.notevflogin_textView) {
            StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_page_login_click_SMSlogin",
                    LetvLoginSdk.sourceName + "_page_login_click_SMSlogin");

            //闪信登录
            MessageLoginActivity.launch(this, false);

        } else if (id == R.id.register_now_textView) {
            StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_page_login_click_signup",
                    LetvLoginSdk.sourceName + "_page_login_click_signup");

            //注册
            LetvRegisterActivity.launch(this, false);

        } else if (id == R.id.forget_password_textView) {
            StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_page_login_click_resetpassword",
                    LetvLoginSdk.sourceName + "_page_login_click_resetpassword");

            //忘记密码
            FindPasswordWebview.start(this);

        } else if (view == countryCodeLayout) {
            // Without network the country chooser is not opened.
            if (!NetworkUtils.isNetworkAvailable()) {
                ToastUtils.showToast(this, R.string.net_no);
                return;
            }
            ChooseCountryAreaActivity.start(this, countryAreaImageUrl);

        } else if (id == R.id.login_button) {
            StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_page_login_click_login",
                    LetvLoginSdk.sourceName + "_page_login_click_login");

            // Puts the button in a busy state before validation; each branch below, or the reply
            // handled in doLogin, restores it.
            loginButton.setText("");
            loadingLayout.setVisibility(View.VISIBLE);
            loginButton.setEnabled(false);
            if (validatePassword()) {
                if (!NetworkUtils.isNetworkAvailable()) {
                    loginButton.setText(R.string.phone_login);
                    loadingLayout.setVisibility(View.GONE);
                    loginButton.setEnabled(true);
                    ToastUtils.showToast(this, R.string.net_no);
                } else {
                    doLogin();
                }
            } else {
                loginButton.setText(R.string.phone_login);
                loadingLayout.setVisibility(View.GONE);
                loginButton.setEnabled(true);
            }
        } else if (id == R.id.third_part_login || id == R.id.guide_third_login_tv) {
            StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_page_login_click_thirdpart",
                    LetvLoginSdk.sourceName + "_page_login_click_thirdpart");

            // The same link toggles the popup, dismissing it when open; the guide variant also
            // hides the new-user guide. The dismiss listener hides paddingText again.
            if (NetworkUtils.isNetworkAvailable()) {
                if (id == R.id.guide_third_login_tv) {
                    newUserGuideView.setVisibility(View.GONE);
                }
                paddingText.setVisibility(View.VISIBLE);
                if (!thirdPartPopup.isShowing()) {
                    thirdPartPopup.showAtLocation(loadLayout, Gravity.BOTTOM, 0, 0);
                } else {
                    thirdPartPopup.dismiss();
                }
                thirdPartPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        paddingText.setVisibility(View.GONE);
                    }
                });
            } else {
                ToastUtils.showToast(this, R.string.net_no);
            }

        } else if (id == R.id.guide_close) {
            newUserGuideView.setVisibility(View.GONE);

        } else if (id == R.id.third_part_close) {
            thirdPartPopup.dismiss();

        } else if (id == R.id.super_login) {
            StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_page_login_click_superID",
                    LetvLoginSdk.sourceName + "_page_login_click_superID");

            startSuperIdLogin();
            // Each platform row dismisses the popup after starting its login, which hides
            // paddingText through the listener set when the popup was opened.
            thirdPartPopup.dismiss();

        } else if (id == R.id.qq_login) {
            StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_page_login_click_qq",
                    LetvLoginSdk.sourceName + "_page_login_click_qq");

            loginWithQq();
            thirdPartPopup.dismiss();

        } else if (id == R.id.wx_login) {
            StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_page_login_click_wechat",
                    LetvLoginSdk.sourceName + "_page_login_click_wechat");

            loginWithWechat();
            thirdPartPopup.dismiss();

        } else if (id == R.id.sina_login) {
            StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_page_login_click_sina",
                    LetvLoginSdk.sourceName + "_page_login_click_sina");

            loginWithWeibo();
            thirdPartPopup.dismiss();

        } else if (id == R.id.facebook_login) {
            StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_page_login_click_facebook",
                    LetvLoginSdk.sourceName + "_page_login_click_facebook");

            if (!NetworkUtils.isNetworkAvailable()) {
                ToastUtils.showToast(this, R.string.net_no);
                return;
            }
            // Tells onActivityResult to forward the next result to facebookHelper's callback
            // manager.
            awaitingFacebookResult = true;
            facebookHelper.login();
            thirdPartPopup.dismiss();

        } else if (id == R.id.twitter_login) {
            StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_page_login_click_twitter",
                    LetvLoginSdk.sourceName + "_page_login_click_twitter");

            if (!NetworkUtils.isNetworkAvailable()) {
                ToastUtils.showToast(this, R.string.net_no);
                return;
            }
            loginWithTwitter();
            thirdPartPopup.dismiss();

        } else if (id == R.id.google_login) {
            StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_page_login_click_google",
                    LetvLoginSdk.sourceName + "_page_login_click_google");

            loginWithGoogle();
            thirdPartPopup.dismiss();
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // Only logs; the user sees nothing when the connection fails.
        Log.d(logTag, "onConnectionFailed:" + connectionResult);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Facebook is set up before the layout. The popup is built last; onResume follows onCreate
        // and reads thirdPartPopup, so it must exist by then.
        super.onCreate(savedInstanceState);
        if (!"CN".equals(LetvLoginSdk.region) && LetvLoginSdk.supportWeibo) {
            initFacebook();
        }
        loadLayout = PublicLoadLayout.create(this, R.layout.letv_login_activity);
        setContentView(loadLayout);
        StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_page_login_PV",
                LetvLoginSdk.sourceName + "_page_login_PV");
        //初始化UI
        initViews();
        setupThirdPartPopup();
    }

    @Override
    protected void onDestroy() {
        // initViews passed this activity to LoginConfigManager; release is called on every SDK
        // level except 15. The one-step view's SMS receiver is unregistered here.
        super.onDestroy();
        if (Build.VERSION.SDK_INT != 15) {
            LoginConfigManager.getInstance().release();
        }
        ToastUtils.toast = null;
        oneStepLoginView.unregisterSmsReceiver();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only a granted READ_PHONE_STATE has an effect: it fills the saved account. Denials
        // change nothing.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults.length > 0 && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                if (permissions[i].equals(Manifest.permission.READ_PHONE_STATE)) {
                    fillSavedAccount();
                }
            } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                // Permission Denied
            }
        }


    }

    @Override
    protected void onResume() {
        // Hides paddingText when the screen returns with the popup closed, for example after a
        // platform row opened another screen.
        super.onResume();
        if (!thirdPartPopup.isShowing()) {
            paddingText.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onStop() {
        // Cancels any one-step login and hides the overlay, so a spinner shown before leaving for
        // another app or screen is gone on return.
        super.onStop();
        oneStepLoginView.markCancelled();
        loadLayout.hide();

    }
}
