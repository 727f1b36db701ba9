/*
 * Static logging entry points that take a tag, key, prefix or plain message. Their bodies are
 * empty, so calls produce no output.
 */
package com.letv.leauto.favorcar.util;

/**
 * 日志打印
 */
public class Logger2 {
    public static void logTagged(String tag, String message) {
    }

    public static void logValue(String key, String value) {
    }

    public static void log(String message) {

    }

    public static void logWithPrefix(String prefix, String message) {
    }

}
