package com.letv.loginsdk.core;

/**
 * Debug switch of the SDK.
 */
public interface ConfigSetter {

    void setDebug(boolean debug);
}
