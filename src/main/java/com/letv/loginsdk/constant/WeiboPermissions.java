package com.letv.loginsdk.constant;

/**
 * The permission Weibo's single sign-on needs.
 */
public class WeiboPermissions {

    public static final String SSO_PERMISSION = "android.permission.GET_ACCOUNTS";
}
