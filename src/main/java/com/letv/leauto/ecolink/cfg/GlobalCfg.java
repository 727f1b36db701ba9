package com.letv.leauto.ecolink.cfg;

/**
 * App-wide switches: layout orientation and the one-time mobile-network warning.
 */
public class GlobalCfg {
    public static boolean IS_POTRAIT = true;
    public static boolean IS_MOBILE_NET = true;
}
