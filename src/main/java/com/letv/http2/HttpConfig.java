/*
 * Holds process-wide HTTP settings in static fields, which configure sets all together and the
 * static getters read back. Until configure runs, the strings and arrays are null, debugMode and
 * testMode are false, and loggingEnabled is true.
 */
package com.letv.http2;

public final class HttpConfig {

    private HttpConfig() {
    }

    private static String appName;
    private static String appVersion;
    private static String channel;

    private static String[] hosts;
    private static String[] urls;

    private static boolean debugMode;
    /**
     * True by default, so HttpLog output and HttpClient's error-body reading are active even
     * before configure is called.
     */
    private static boolean loggingEnabled = true;
    private static boolean testMode;

    public static String getAppName() {
        return appName;
    }

    public static void configure(String appName, String appVersion, String channel, String[] hosts, String[] urls,
                                 boolean debugMode, boolean loggingEnabled, boolean testMode) {
        HttpConfig.appName = appName;
        HttpConfig.appVersion = appVersion;
        HttpConfig.channel = channel;
        // The arrays are kept by reference, so later changes by the caller show through getHosts
        // and getUrls.
        HttpConfig.hosts = hosts;
        HttpConfig.urls = urls;
        HttpConfig.debugMode = debugMode;
        HttpConfig.loggingEnabled = loggingEnabled;
        HttpConfig.testMode = testMode;
    }

    public static String getAppVersion() {
        return appVersion;
    }

    public static String getChannel() {
        return channel;
    }

    public static String[] getHosts() {
        return hosts;
    }

    public static String[] getUrls() {
        return urls;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static boolean isLoggingEnabled() {
        return loggingEnabled;
    }

    public static boolean isTestMode() {
        return testMode;
    }

}
