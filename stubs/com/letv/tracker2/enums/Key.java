// Stand-in for the Agnes tracker SDK (not served by any registry): called members only; nothing is sent.
package com.letv.tracker2.enums;

/** Predefined property keys (none are used by the app). */
public enum Key {
    ;

    public String getKeyId() {
        return name();
    }

    public static boolean isExsited(String keyId) {
        for (Key key : values()) {
            if (key.getKeyId().equals(keyId)) {
                return true;
            }
        }
        return false;
    }
}
