/*
 * No-op LoginListener whose four callbacks do nothing; a subclass overrides only the events it
 * handles, and the rest are silently ignored.
 */
package com.letv.loginsdk.api2;

import com.letv.loginsdk.model.UserBean;

/**
 * 登录监听接口回调空处理类.<br>
 * <p>客户端只需继承这个类并覆盖需要的回调即可.</p>
 */
public class EmptyLoginListener implements LoginListener{


	@Override
	public void onFailure(String msg) {
	}

	@Override
	public void onUserLoaded(UserBean u) {
	}

	@Override
	public void onStateChanged(boolean isLogined) {
	}

	@Override
	public void onCredentials(String account, String pwd) {
	}
	
}
