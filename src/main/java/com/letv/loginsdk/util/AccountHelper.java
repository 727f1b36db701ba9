/*
 * Stores, lists and removes accounts of type com.letv.LoginSDKAccount in the Android
 * AccountManager through a lazily created singleton. saveUserInfo adds an account named by the
 * login name and attaches LoginName, UID, SsoToken and Login_num user data. deleteAccount lists
 * accounts through getAccounts and removes those whose SsoToken matches. Every method catches
 * exceptions and only logs them.
 */
package com.letv.loginsdk.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.content.Context;

public class AccountHelper{

	/**
	 * volatile lets the double-checked creation in getInstance publish a fully built instance to
	 * other threads.
	 */
	private static volatile AccountHelper instance = null;

	private AccountHelper(){
	}


	public static AccountHelper getInstance(){
		if(instance == null){
			synchronized (AccountHelper.class){
				if(instance == null){
					instance = new AccountHelper();
				}
			}
		}
		return instance;
	}

	/**
	 * 删除 SSO 用户信息
	 * @param context
	 * @param SsoToken
	 */
	public void deleteAccount(Context context,String SsoToken) {
		try {
			AccountManager mAccountManager = AccountManager
					.get(context);
			// getAccounts returns null instead of an empty array when none are found, hence the
			// null check.
			Account[] accounts = getAccounts(context);
			if (accounts != null) {
				for (int i = 0; i < accounts.length; i++) {
					String token=mAccountManager.getUserData(accounts[i],
							"SsoToken");
					// The loop does not stop at the first match, so every account carrying the
					// same token is removed.
					if(token != null && token.equals(SsoToken)){
						// Removal is asynchronous. The empty callback ignores the outcome, and the
						// null handler means it runs on the main thread.
						mAccountManager
								.removeAccount(
										accounts[i],
										new AccountManagerCallback<Boolean>() {

											@Override
											public void run(
													AccountManagerFuture<Boolean> future) {
											}
										}, null);
					}
				}
			}
		} catch (Exception e) {
			Logger2.log("KLM  AccountManager", "deletedata Exception: "
					+ e.toString());
		}
	}

	/**
	 * 存 SSO 用户信息
	 * @param context
	 * @param LoginName
	 * @param UID
	 * @param SsoToken
	 */
	public void saveUserInfo(Context context,String LoginName, String UID,
							 String SsoToken) {
		try {
			AccountManager mAccountManager = AccountManager
					.get(context);
			Account account = new Account(LoginName,
					"com.letv.LoginSDKAccount");
			// addAccountExplicitly returns false for an existing account, and that result is
			// ignored. The user data below is therefore still written onto an existing account of
			// that name.
			mAccountManager.addAccountExplicitly(
					account, null, null);
			mAccountManager.setUserData(account, "LoginName",
					LoginName);
			mAccountManager.setUserData(account, "UID", UID);
			mAccountManager.setUserData(account, "SsoToken",
					SsoToken);
			// Login_num is written as "1" on every save.
			mAccountManager.setUserData(account, "Login_num", "1");
			Logger2.log("KLM==", "Saveuserinfo成功插入");
		} catch (Exception e) {
			Logger2.log("KLM  AccountManager", "saveUserInfo Exception : "
					+ e.toString());
		}
	}

	/**
	 * 取 SSO 用户信息
	 * @param context
	 * @return
	 */
	public Account[] getAccounts(Context context) {
		Account[] accounts = null;
		try {
			AccountManager mAccountManager = AccountManager
					.get(context);
			accounts = mAccountManager
					.getAccountsByType("com.letv.LoginSDKAccount");
			if (accounts.length == 0 || accounts == null) {
				accounts = null;
			}
		} catch (Exception e) {
			Logger2.log("KLM  AccountManager", "getaccount Exception: "
					+ e.toString());
		}
		return accounts;
	}
}
