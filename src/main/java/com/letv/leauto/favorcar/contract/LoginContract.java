package com.letv.leauto.favorcar.contract;

import com.letv.leauto.favorcar.util.Preferences;
import com.letv.loginsdk.model.UserBean;

/**
 * The login of the login SDK as this part keeps it: the user's SSO token, head picture and
 * nickname, saved when the SDK reports a login and cleared on logout.
 */
public class LoginContract {
    private static final String KEY_TOKEN = "le_token";
    private static final String KEY_HEAD = "le_head_pic";
    private static final String KEY_NICKNAME = "le_nickname";

    public static boolean isLogin() {
        return !"".equals(getLeToken());
    }

    public static String getLeToken() {
        return Preferences.get(KEY_TOKEN, "").toString();
    }

    public static String getHeadPicUrl() {
        return Preferences.get(KEY_HEAD, "").toString();
    }

    public static String getNickname() {
        return Preferences.get(KEY_NICKNAME, "").toString();
    }

    public static void saveInfoToSp(UserBean user) {
        Preferences.put(KEY_TOKEN, user.getSsoTK() == null ? "" : user.getSsoTK());
        Preferences.put(KEY_HEAD, user.getPicture() == null ? "" : user.getPicture());
        Preferences.put(KEY_NICKNAME, user.getNickname() == null ? "" : user.getNickname());
    }

    public static void clearSpUtil() {
        Preferences.put(KEY_TOKEN, "");
        Preferences.put(KEY_HEAD, "");
        Preferences.put(KEY_NICKNAME, "");
    }
}
