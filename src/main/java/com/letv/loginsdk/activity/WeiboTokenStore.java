/*
 * Keeps a Weibo OAuth2 access token in one SharedPreferences file under four fixed keys: uid,
 * access token, refresh token and expiry time. saveToken writes all four, readToken rebuilds a
 * token from them, and clearToken empties the whole file. All three methods are static and do
 * nothing when the context is null.
 */
package com.letv.loginsdk.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * 微博Token存储
 * 
 * 
 */
public class WeiboTokenStore {
	
	/**
	 * 存储微博Token的文件名字
	 */
	private static final String PREFS_NAME = "com_weibo_sdk_android";

	/**
	 * KEY_UID
	 */
	private static final String KEY_UID = "uid";

	/**
	 * KEY_ACCESS_TOKEN
	 */
	private static final String KEY_ACCESS_TOKEN = "access_token";

	/**
	 * KEY_EXPIRES_IN
	 */
	private static final String KEY_EXPIRES_IN = "expires_in";
	
	/**
	 * KEY_REFRESH_TOKEN
	 */
	private static final String KEY_REFRESH_TOKEN = "refresh_token";

	/**
	 * 读取accesstoken
	 * 
	 * @param context
	 */
	public static Oauth2AccessToken readToken(Context context) {
		Oauth2AccessToken token = null;
		// A null context yields a null token. Any other call always returns a token object.
		if (context == null) {
			return token;
		}

		// Keys that were never saved read as empty strings and an expiry of 0. When nothing is
		// stored, the caller gets a token with blank fields, not null.
		token = new Oauth2AccessToken();
		SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, Context.MODE_APPEND);
		token.setUid(pref.getString(KEY_UID, ""));
		token.setToken(pref.getString(KEY_ACCESS_TOKEN, ""));
		token.setRefreshToken(pref.getString(KEY_REFRESH_TOKEN, ""));
		token.setExpiresTime(pref.getLong(KEY_EXPIRES_IN, 0));
		return token;
	}

	/**
	 * 保存AccessToken
	 * 
	 * @param context
	 */
	public static void saveToken(Context context, Oauth2AccessToken token) {
		// A null context or token leaves the stored values untouched.
		if (context == null || token == null) {
			return;
		}

		// 进行保存操作
		SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, Context.MODE_APPEND);
		Editor editor = pref.edit();
		editor.putString(KEY_UID, token.getUid());
		editor.putString(KEY_ACCESS_TOKEN, token.getToken());
		editor.putString(KEY_REFRESH_TOKEN, token.getRefreshToken());
		editor.putLong(KEY_EXPIRES_IN, token.getExpiresTime());
		// commit() writes synchronously, so a readToken right after this sees the new values. The
		// boolean it returns is ignored.
		editor.commit();
	}
	
	/**
	 * 删除AccessToken
	 * 
	 * @param context
	 */
	public static void clearToken(Context context) {
		if (context == null) {
			return;
		}

		SharedPreferences pref = context.getSharedPreferences(
				PREFS_NAME, Context.MODE_APPEND);
		Editor editor = pref.edit();
		// Clears every key in the file, not only the four token keys.
		editor.clear();
		editor.commit();
	}

}
