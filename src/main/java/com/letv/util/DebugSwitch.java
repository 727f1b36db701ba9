/*
 * Holds one process-wide debug flag in a static field, off until setEnabled(true) is called.
 */
package com.letv.util;

public class DebugSwitch {
    private static boolean enabled = false;

    /**设置调试开关**/
    public static void setEnabled(boolean enabled) {
        DebugSwitch.enabled = enabled;
    }

    /**调试开关是否打开**/
    public static boolean isEnabled() {
        return enabled;
    }
}
