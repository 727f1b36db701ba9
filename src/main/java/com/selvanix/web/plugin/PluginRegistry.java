package com.selvanix.web.plugin;

/**
 * Built-in plugins registered before any caller's (none are built in).
 */
public class PluginRegistry {
    public static void init() {
    }
}
