/*
 * Drives Facebook login for an Activity. The constructor registers a callback on the SDK's
 * LoginManager, login starts a read-permission request, and a successful result sends the access
 * token to LoginApi.loginByToken. The server's UserBean reply decides the outcome. Status 1
 * reports a statistics event, shows a success toast and hands the user to LoginConfigManager,
 * while status 0 shows the server message. The host Activity must forward onActivityResult to the
 * CallbackManager from getCallbackManager, or the registered callback never fires.
 */
package com.letv.loginsdk.util;

import android.app.Activity;
import android.text.TextUtils;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.letv.loginsdk.LetvLoginSdk;
import com.letv.loginsdk.R;
import com.letv.loginsdk.api2.LoginApi;
import com.letv.loginsdk.http.dispatch.Request;
import com.letv.loginsdk.http.dispatch.Response2;
import com.letv.loginsdk.net.response.callback.EmptyResponseDelivery;
import com.letv.loginsdk.core.LoginConfigManager;
import com.letv.loginsdk.model.BaseResponse;
import com.letv.loginsdk.model.ResponseInfo;
import com.letv.loginsdk.model.UserBean;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FacebookLoginHelper {
    /**
     * This stays empty until the constructor replaces it, so login requests the list set there.
     */
    private List<String> permissions = Collections.emptyList();
    private Activity activity;
    private CallbackManager callbackManager;
    private LoginListener listener;
    private LoginManager loginManager;

    public FacebookLoginHelper(Activity activity) {
        this.activity = activity;
        callbackManager = CallbackManager.Factory.create();
        // Cancel and error only log, so the user sees nothing from this class in those cases.
        getLoginManager().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onCancel() {
                Logger2.log("KLM", "facebook 取消登录");
            }

            @Override
            public void onError(FacebookException error) {
                Logger2.log("KLM", "facebook 登录出错");
            }

            @Override
            public void onSuccess(LoginResult result) {
                AccessToken accessToken = result.getAccessToken();
                Logger2.log("KLM", "facebook accesstoken present == " + (accessToken != null));
                loginWithToken(accessToken);
            }
        });
        // The constructor passes this list unchanged to logInWithReadPermissions when login is
        // called.
        permissions = Arrays.asList("email", "user_likes", "user_status", "user_photos", "user_birthday",
                "public_profile", "user_friends");
    }

    /**
     * Lazily caches the SDK singleton. The constructor calls this first, so registration and later
     * login calls share one instance.
     */
    private LoginManager getLoginManager() {
        if (loginManager == null) {
            loginManager = LoginManager.getInstance();

        }
        return loginManager;
    }

    public void login() {
        getLoginManager().logInWithReadPermissions(activity, permissions);
    }

    /*********
     * 兑换token
     ********/
    public void loginWithToken(final AccessToken token) {
        // Exchanges the Facebook token for a session on the login server; the reply is handled in
        // onNetworkResponse.
        LoginApi.getInstance().loginByToken(
                token.c(), new EmptyResponseDelivery() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void onNetworkResponse(Request request,
                                                  BaseResponse baseResponse, ResponseInfo responseInfo, Response2.ResultStatus resultStatus) {
                        // The base delivery's handling runs before this override's own logic.
                        super.onNetworkResponse(request, baseResponse,
                                responseInfo, resultStatus);
                        // 成功返回

                        UserBean response = (UserBean) baseResponse;
                        Logger2.log("KLM", "facebook login " + resultStatus + "==!=" + responseInfo.message);
                        if (baseResponse != null) {
                            // Status 1 means success. Status 0 with an empty message shows
                            // nothing, and any other status falls through with no feedback.
                            if (response.getStatus() == 1) {
                                StatisticsHelper.getInstance()
                                        .reportEvent(LetvLoginSdk.sourceName + "_page_login_result_facebook",
                                                LetvLoginSdk.sourceName + "_page_login_result_facebook");
                                ToastUtils.show(activity,
                                        R.string.login_success,
                                        LetvLoginSdk.showLoginToast);

                                // 保存用户信息login
                                LoginConfigManager
                                        .getInstance()
                                        .onLoginSuccess(response);
                            } else if (response.getStatus() == 0) {
                                if (!TextUtils.isEmpty(response.getMessage())) {
                                    ToastUtils.show(activity,
                                            response.getMessage());
                                }
                            }
                        }
                    }
                });
    }

    public void setListener(LoginListener listener) {
        this.listener = listener;
    }

    public void logout() {

    }

    /**
     * The host Activity hands its onActivityResult data to this manager so the SDK can deliver the
     * login result to the callback above.
     */
    public CallbackManager getCallbackManager() {
        return callbackManager;
    }

    public interface LoginListener {
        void onSuccess();

        void onFailure();
    }

}
