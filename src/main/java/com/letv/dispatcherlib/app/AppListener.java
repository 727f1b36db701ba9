/*
 * Callback that opens an app, given key1 and key2 of an "open" result.
 */
package com.letv.dispatcherlib.app;

public interface AppListener {

    void startApp(String key1, String key2);

}
