/*
 * Holds one global, mutable flag that stays false until some code sets it.
 */
package com.letv.voicehelp.cfg;

public class ConfigFlags {
    public static boolean enabled = false;
}
