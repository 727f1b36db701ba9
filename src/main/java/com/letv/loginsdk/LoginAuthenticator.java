/*
 * Answers Android AccountManager requests: addAccount returns a Bundle whose KEY_INTENT launches
 * LetvLoginActivity, and every other authenticator callback returns null.
 */
package com.letv.loginsdk;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.letv.loginsdk.activity.LetvLoginActivity;

/**
 * 为Loginsdk提供一个账户授权验证器--LoginAuthenticator
 * <p/>
 * LoginAuthenticator继承自AbstractAccountAuthenticator 必须要实现的方法有: editProperties
 * addAccount getAuthToken getAuthTokenLabel confirmCredentials updateCredentials
 * 
 * 添加新账户的关键方法是addAccount()方法，返回一个intent，该intent一般是添加新账号的Activity。
 */
public class LoginAuthenticator extends AbstractAccountAuthenticator {
	/**
	 * Context given at construction, used to reach AccountManager and to build the login Intent.
	 */
	private final Context context;

	public LoginAuthenticator(Context context) {
		super(context);
		this.context = context;

	}

	@Override
	public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType,
			String[] requiredFeatures, Bundle options) {
		AccountManager accountManager = AccountManager.get(context);
		accountManager.getAccountsByType("com.letv.LoginSDKAccount");// 获取所有的该类型的账号

		// 添加新的账号
		Intent intent = new Intent(context, LetvLoginActivity.class);
		// Hands the AccountManager response to the login activity under the key
		// accountAuthenticatorResponse.
		intent.putExtra("accountAuthenticatorResponse", response);
		Bundle bundle = new Bundle();
		// With KEY_INTENT set, AccountManager starts this intent rather than receiving an account
		// result directly.
		bundle.putParcelable(AccountManager.KEY_INTENT, intent);
		return bundle;
	}

	/**
	 * Returning null here and in the remaining overrides means these operations give back no
	 * result Bundle.
	 */
	@Override
	public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
		return null;
	}

	@Override
	public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
		return null;
	}

	@Override
	public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType,
			Bundle options) {
		return null;

	}

	@Override
	public String getAuthTokenLabel(String authTokenType) {
		return null;
	}

	@Override
	public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
		return null;
	}

	@Override
	public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
		return null;
	}

}
