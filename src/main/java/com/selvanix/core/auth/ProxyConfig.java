/*
 * Holds process-wide proxy settings in static fields (host, ports, app key and secret, carrier and
 * enabled flag). ProxyManager loads and saves them, and PasswordLoginRequest reads them.
 */
package com.selvanix.core.auth;

import android.content.Context;

public class ProxyConfig {
    public static enum Carrier {
        CMCC("移动"),
        CUCC("联通"),
        CTCC("电信"),
        OTHER("其他");

        private String displayName = "";

        private Carrier(String displayName) {
            this.displayName = displayName;
        }

        public String getName() {
            return displayName;
        }
    }

    /**
     * These fields are static and mutable, so a change is seen by every reader in the process.
     */
    public static String proxyHost = "";
    public static int proxyPort = 8080;
    public static int proxyTlsPort = 8143;

    public static String proxyAppKey = "";
    public static String proxyAppSecret = "";

    public static Carrier carrier = Carrier.OTHER;

    private static boolean proxyEnabled = false;

    public static void setProxyEnabled(boolean proxyEnabled) {
        ProxyConfig.proxyEnabled = proxyEnabled;
    }

    public static boolean isProxyEnabled() {
        return proxyEnabled;
    }

    /**
     * Ignores the context and always returns false.
     */
    public boolean isAvailable(Context context) {
        return false;
    }
}
