// Stand-in for the Agnes tracker SDK (not served by any registry): called members only; nothing is sent.
package com.letv.tracker2.enums;

public enum EventType {
    Click;

    public static boolean isExsited(String name) {
        for (EventType type : values()) {
            if (type.name().equals(name)) {
                return true;
            }
        }
        return false;
    }
}
