package com.letv.loginsdk.api2;

import com.letv.loginsdk.model.UserBean;

/**
 * 登录监听接口.<br>
 */
public interface LoginListener {
	/**
	 * 用户信息加载完成.<br>
	 * @param u 用户信息类
	 */
	void onUserLoaded(UserBean u);
	/**
	 * 失败.<br>
	 * @param msg 失败信息
	 */
	void onFailure(String msg);
	/**
	 * @param uid 用户id
	 * @param pwd 用户密码
	 */
	void onCredentials(String uid, String pwd);
	/**
	 * 登录状态变化.<br>
	 * @param isLogined 是否已登录
	 */
	void onStateChanged(boolean isLogined);
}
