/*
 * Shared SDK constants; BASE_URL is mutable and changed at runtime during login.
 */
package com.selvanix.sdk;

public class SdkConstants {
    public static final String APP_KEY = "YOUR_APP_KEY";
    public static final String SDK_VERSION = "2.1.0";
    public static String BASE_URL = "https://openlogin.example/";
}
