/*
 * Build constants for the SDK: release build, debug off, no flavor, version 2.6.2 with code 20602.
 */
package com.letv.loginsdk;

public final class LoginSdkBuildConfig {
    public final static boolean DEBUG = false;
    public final static String APPLICATION_ID = "com.letv.loginsdk";
    public final static String BUILD_TYPE = "release";
    public final static String FLAVOR = "";
    public final static int VERSION_CODE = 20602;
    public final static String VERSION_NAME = "2.6.2";
}
