package com.letv.loginsdk.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.letv.loginsdk.LetvLoginSdk;

/**
 * The signed-in session (SSO token, uid) and the chosen country, kept in the SDK's preferences.
 */
public class SessionManager {

    private static final String PREFS = "letv_login_sdk_session";
    private static volatile SessionManager instance;

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        if (instance == null) {
            synchronized (SessionManager.class) {
                if (instance == null) {
                    instance = new SessionManager();
                }
            }
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return LetvLoginSdk.appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private String get(String key) {
        return prefs().getString(key, "");
    }

    private void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public String getSsoToken() {
        return get("sso_tk");
    }

    public void setSsoToken(String token) {
        put("sso_tk", token);
    }

    public void saveSsoToken(String token) {
        setSsoToken(token);
    }

    public void saveSsoTk(String token) {
        setSsoToken(token);
    }

    public String getToken() {
        return getSsoToken();
    }

    public String getUserToken() {
        return getSsoToken();
    }

    public String getUid() {
        return get("uid");
    }

    public void setUid(String uid) {
        put("uid", uid);
    }

    /** The host of the current sign-in server. */
    public String getDomainName() {
        return Uri.parse(LetvLoginSdk.ssoUrl).getHost();
    }

    public String getCountryId() {
        return get("country_id");
    }

    public void setCountryId(String countryId) {
        put("country_id", countryId);
    }

    public String getCountryCode() {
        return get("country_code");
    }

    public void setCountryCode(String countryCode) {
        put("country_code", countryCode);
    }

    public String getCountryImage() {
        return get("country_image");
    }

    public void setCountryImage(String countryImage) {
        put("country_image", countryImage);
    }

    public boolean isLanguageChanged() {
        return prefs().getBoolean("language_changed", false);
    }

    public void setLanguageChanged(boolean changed) {
        prefs().edit().putBoolean("language_changed", changed).apply();
    }

    public void setServerTimeOffset(long offset) {
        prefs().edit().putLong("server_time_offset", offset).apply();
    }

    public void setTimeSyncMillis(long millis) {
        prefs().edit().putLong("time_sync_millis", millis).apply();
    }

    public String getSmsId() {
        return get("sms_id");
    }

    public void setSmsId(String smsId) {
        put("sms_id", smsId);
    }
}
