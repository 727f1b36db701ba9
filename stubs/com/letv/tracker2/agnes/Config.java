// Stand-in for the Agnes tracker SDK (not served by any registry): called members only; nothing is sent.
package com.letv.tracker2.agnes;

public class Config {
    private boolean logEnabled;

    public void enableLog() {
        logEnabled = true;
    }

    boolean isLogEnabled() {
        return logEnabled;
    }
}
