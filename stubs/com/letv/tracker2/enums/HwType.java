// Stand-in for the Agnes tracker SDK (not served by any registry): called members only; nothing is sent.
package com.letv.tracker2.enums;

public enum HwType {
    PHONE_COMMON
}
