package com.selvanix.sdk.account;

public interface LoginCallback {
    /**
     * 正常登录完成,登录成功
     * @param userId 用户id
     */
    void onLoginSuccess(long userId);

    /**
     * 需要绑定
     * @param userId 用户id
     */
    void onLoginRestored(long userId);

    /**
     * 登录失败
     * @param code 错误码
     */
    void onLoginError(int code);
}
