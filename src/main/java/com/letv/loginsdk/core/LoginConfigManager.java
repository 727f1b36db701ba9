package com.letv.loginsdk.core;

import android.app.Activity;
import android.content.Intent;

import com.letv.loginsdk.LetvLoginSdk;
import com.letv.loginsdk.account.SessionManager;
import com.letv.loginsdk.model.UserBean;
import com.letv.loginsdk.util.AccountHelper;

/**
 * What the current sign-in needs across screens: the app's callback, the request code the screens
 * start with and the sign-in screen that gets finished when the user is in.
 */
public class LoginConfigManager {

    /** The result code of a successful sign-in, with the user under "userBean". */
    public static final int LOGIN_SUCCESS_RESULT = 250;
    private static final int DEFAULT_REQUEST_CODE = 0x101;
    private static final int BIND_MOBILE_REQUEST_CODE = 0x102;

    private static final LoginConfigManager INSTANCE = new LoginConfigManager();

    private LoginCallback loginCallback;
    private int requestType = DEFAULT_REQUEST_CODE;
    private Activity activity;

    public static LoginConfigManager getInstance() {
        return INSTANCE;
    }

    public void setLoginCallback(LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    public LoginCallback getLoginCallback() {
        return loginCallback;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public int getRequestCode() {
        return requestType;
    }

    public int getBindMobileRequestCode() {
        return BIND_MOBILE_REQUEST_CODE;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    /** Forgets the held screen and the callback. */
    public void release() {
        activity = null;
        loginCallback = null;
    }

    /**
     * The user is in: keeps the session and the account on the device, tells the app and closes
     * the held sign-in screen with 250 and the user.
     */
    public void onLoginSuccess(UserBean userBean) {
        if (userBean == null) {
            return;
        }
        SessionManager.getInstance().setSsoToken(userBean.getSsoTK());
        SessionManager.getInstance().setUid(userBean.getUid());
        AccountHelper.getInstance().saveUserInfo(LetvLoginSdk.appContext, userBean.getUsername(), userBean.getUid(),
                userBean.getSsoTK());
        if (loginCallback != null) {
            loginCallback.loginSuccessCallBack(LoginCallback.LoginEvent.LOGINSUCCESS, userBean);
        }
        if (activity != null) {
            Intent intent = new Intent();
            intent.putExtra("userBean", userBean);
            activity.setResult(LOGIN_SUCCESS_RESULT, intent);
            activity.finish();
        }
    }

    public void handleLoginSuccess(UserBean userBean) {
        onLoginSuccess(userBean);
    }

    public void saveUserInfo(UserBean userBean) {
        onLoginSuccess(userBean);
    }

    public void setUserBean(UserBean userBean) {
        onLoginSuccess(userBean);
    }
}
