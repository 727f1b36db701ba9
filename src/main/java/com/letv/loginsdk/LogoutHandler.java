/*
 * Logs the user out of each channel: clears the Weibo token and saved WeChat tokens, logs out a
 * Tencent session created with LetvLoginSdk.tencentAppId, then empties the stored SSO token.
 */
package com.letv.loginsdk;

import android.content.Context;

import com.letv.loginsdk.account.SessionManager;
import com.letv.loginsdk.account.SharedPrefsHelper;
import com.letv.loginsdk.activity.WeiboTokenStore;
import com.letv.loginsdk.util.Logger2;
import com.tencent.tauth.Tencent;

public class LogoutHandler implements ContextHandler {

	@Override
	public void logout(Context context) {
		final SessionManager sessionManager = SessionManager.getInstance();
		sessionManager.getSsoToken();
		WeiboTokenStore.clearToken(context);
		SharedPrefsHelper.clearWxTokens(context);
		Tencent tencent = Tencent.createInstance(LetvLoginSdk.tencentAppId,context);
		// Tencent logout runs only when createInstance returned an instance.
		if(tencent!=null){
			tencent.logout(context);
		}
		sessionManager.setSsoToken("");
		Logger2.log("退出时的 ssoToken 删除== " + sessionManager.getSsoToken());
	}
}
