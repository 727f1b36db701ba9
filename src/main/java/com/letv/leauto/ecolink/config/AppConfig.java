package com.letv.leauto.ecolink.config;

/**
 * Screen and link state shared by the app's views and receivers.
 */
public class AppConfig {
    public static boolean isPortrait = true;
    public static boolean smallScreen;
    public static boolean touchLocked;
    public static boolean isScreenLocked;
    public static boolean isProjecting;
    public static boolean isAppInBackground;
    public static boolean isLinkConnected;
}
