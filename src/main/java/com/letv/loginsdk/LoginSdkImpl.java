/*
 * Implements the SDK's public entry points. Each stores its callback or setting in a shared holder
 * (LoginConfigManager, LogoConfig, CallbackRegistry or static LetvLoginSdk fields), then opens an
 * activity or dialog. checkLoginState validates a saved SSO token with the server and routes to
 * the personal info screen or the share login screen. setRegion and setLanguage change global
 * settings that later domain lookups and logo choice read.
 */
package com.letv.loginsdk;

import android.app.Activity;
import android.text.TextUtils;

import com.letv.loginsdk.account.SessionManager;
import com.letv.loginsdk.activity.LetvLoginActivity;
import com.letv.loginsdk.activity.LetvLoginShareActivity;
import com.letv.loginsdk.activity.MessageLoginActivity;
import com.letv.loginsdk.activity.ModifyNickNameActivity;
import com.letv.loginsdk.activity.PersonalInfoActivity;
import com.letv.loginsdk.activity.VerifyPwdActivity;
import com.letv.loginsdk.core.CallbackRegistry;
import com.letv.loginsdk.core.DialogActionListener;
import com.letv.loginsdk.core.LoginCallback;
import com.letv.loginsdk.core.LoginConfigManager;
import com.letv.loginsdk.core.LoginResult;
import com.letv.loginsdk.core.NicknameCallback;
import com.letv.loginsdk.model.BaseResponse;
import com.letv.loginsdk.model.ResponseInfo;
import com.letv.loginsdk.model.UidBean;
import com.letv.loginsdk.api2.LoginApi;
import com.letv.loginsdk.http.dispatch.Request;
import com.letv.loginsdk.http.dispatch.Response2;
import com.letv.loginsdk.net.response.callback.EmptyResponseDelivery;
import com.letv.loginsdk.util.Logger2;
import com.letv.loginsdk.util.NetworkUtils;
import com.letv.loginsdk.util.ToastUtils;
import com.letv.loginsdk.view.PromptDialog;

public class LoginSdkImpl implements LoginSdkEntry {

    /**
     * The callback and request type are stored in LoginConfigManager before the login activity
     * launches.
     */
    public void startLoginActivity(Activity activity, int requestType, boolean black, boolean autologin, LoginCallback loginCallback) {
        LoginConfigManager.getInstance().setLoginCallback(loginCallback);
        LoginConfigManager.getInstance().setRequestType(requestType);
        LetvLoginActivity.startLoginWithUsername(activity, autologin, true, null, black);
    }


    /**
     * 检测是否登录
     *
     * @param activity 父类activity
     */
    @Override
    public void checkLoginState(final Activity activity, LoginCallback mLoginCallback) {
        LoginConfigManager.getInstance().setLoginCallback(mLoginCallback);
        final SessionManager smg = SessionManager.getInstance();
        final String token = smg.getSsoToken();
        // Logs only whether a token exists, masking its value.
        Logger2.log("devuser", " 登陆时的 ssoToken == " + (TextUtils.isEmpty(token) ? "" : "***"));
        if (LetvLoginSdk.supportShare) {
            if (!TextUtils.isEmpty(token)) {
                if (!NetworkUtils.isNetworkAvailable()) {
                    ToastUtils.showToast(activity, R.string.net_no);
                } else {
                    LoginApi.getInstance().getJudgeLogin(token, new EmptyResponseDelivery() {
                        @Override
                        public void onNetworkResponse(Request request, BaseResponse response, ResponseInfo result, Response2.ResultStatus state) {
                            handleResponse(request, (UidBean) response, result, state);
                        }

                        public void handleResponse(Request<UidBean> request, UidBean baseResponse1, ResponseInfo baseResponse2, Response2.ResultStatus state) {
                            Logger2.log("TST判断账号是否登录 返回 == " + state);
                            // SUCCESS with a UidBean opens the personal info screen with the uid
                            // and token; SUCCESS with a null bean opens nothing.
                            if (state == Response2.ResultStatus.SUCCESS) {
                                if (baseResponse1 != null) {
                                    Logger2.log("TST判断账号是否登录 返回 == " + state + "  result ==" + baseResponse1.getUid());
                                    PersonalInfoActivity.start(activity, baseResponse1.getUid(), token);
                                }
                            } else {
                                // Code 1014 clears the saved token without a toast, so the next
                                // check goes straight to share login; other errors show the server
                                // message, and either way the share login screen follows.
                                if (baseResponse2.code == 1014) {
                                    smg.setSsoToken("");
                                    Logger2.log("DEV 登陆时的 ssoToken 失效后删除== " + smg.getSsoToken());
                                } else {
                                    ToastUtils.showToast(activity, baseResponse2.message);
                                }
                                LetvLoginShareActivity.startShareLogin(activity);
                            }
                        }
                    });
                }
            } else {
                LetvLoginShareActivity.startShareLogin(activity);
            }
        } else {
            LetvLoginShareActivity.startShareLogin(activity);
        }
    }

    public void showNicknameDialog(final Activity activity,
                                   boolean closeable,
                                   final String uid,
                                   final String nickName,
                                   NicknameCallback nicknameEditListener) {
        // closeable only toggles the middle line; the dialog is made non-cancelable at the end of
        // the chain.
        final PromptDialog dialog = new PromptDialog(activity);
        dialog.showDialog()
                .setTitleText(activity.getString(R.string.shortcut_nickname_dialog_title))
                .setContent(activity.getString(R.string.shortcut_nickname_dialog_subtitle))
                .setMiddleLineVisible(closeable)
                .setSureText(activity.getString(R.string.shortcut_nickname_dialog_yesbutton))
                .setListener(new DialogActionListener() {
                    @Override
                    public void onConfirm() {
                        super.onConfirm();
                        ModifyNickNameActivity.startForShortcut(true, uid, nickName, activity);
                    }
                }).setCancelable(false);
        // The listener is registered in CallbackRegistry after the dialog is shown, not attached
        // to the dialog itself.
        CallbackRegistry.getInstance().registerNicknameCallback(nicknameEditListener);
    }

    public void startMessageLogin(Activity activity, boolean showAutologin, boolean black, LoginCallback loginCallback) {
        // Stores the callback before opening the message login screen, as startLoginActivity does.
        LoginConfigManager.getInstance().setLoginCallback(loginCallback);
        MessageLoginActivity.launchWithHiddenNav(activity, black, showAutologin);
    }

    public void verifyPassword(Activity activity, String ssotk, String passport, String telephone, String email, LoginResult loginStateListener) {
        // setLoginStateListener is package-private, so this same-package class is the shown way to
        // set the listener LogoConfig later returns.
        LogoConfig.getInstance().setLoginStateListener(loginStateListener);
        VerifyPwdActivity.start(activity,ssotk,passport,telephone,email);
    }

    public void setRegion(String region) {
        // The region is stored even offline; only the domain lookup is skipped, with a toast, when
        // no network is available.
        LetvLoginSdk.region = region;
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(LetvLoginSdk.appContext, R.string.net_no);
        } else {
            LoginApi.getInstance().getCurrentDomainName(region);
        }
    }

    public void setLanguage(String language) {
        LetvLoginSdk.language = language;
        // Marks the language as changed in SessionManager; LogoConfig reads language on every
        // getLogoResId call, so the logo choice follows at once.
        SessionManager.getInstance().setLanguageChanged(true);
    }
}
