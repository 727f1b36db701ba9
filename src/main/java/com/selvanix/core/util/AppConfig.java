package com.selvanix.core.util;

public class AppConfig {
    public static String USER_AGENT = System.getProperty("http.agent");
}
