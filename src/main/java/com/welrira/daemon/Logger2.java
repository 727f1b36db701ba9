package com.welrira.daemon;

/**
 * Every message is discarded; callers still pay for building the string.
 */
public class Logger2 {
    public static void log(String message) {
    }
}
