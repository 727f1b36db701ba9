package com.letv.leauto.favorcar.config;

public class Config {
    public static final String ID_KEY = "id";

    /**
     * ID_KEY gives the user id (AppConfig.userId).
     */
    public static String getValue(String key) {
        if (ID_KEY.equals(key)) {
            return AppConfig.userId;
        }
        return null;
    }
}
