/*
 * Static settings read by WebSdkManager and InMemoryStorage; appVersion must be set before
 * WebSdk.init runs.
 */
package com.selvanix.config;

public class AppConfig {
    public static String appKey;
    public static String signSalt;
    public static String appVersion;
    public static String sdkName = "BMAMBA";
}
