/*
 * Holds a single TtsListener on a lazily created singleton, so any code that obtains the instance
 * can fetch the current listener. It does no dispatching itself.
 */
package com.letv.dispatcherlib.router.tts;

import android.support.annotation.NonNull;

/**
 * 描述：语音播报代理
 */

public class TtsManager {

    private static volatile TtsManager instance;
    private TtsListener listener;

    public static TtsManager getInstance() {
        if (instance == null) {
            synchronized (TtsManager.class) {
                if (instance == null) {
                    instance = new TtsManager();
                }
            }
        }
        return instance;
    }

    public void setListener(@NonNull TtsListener listener) {
        this.listener = listener;
    }

    /**
     * After this call getListener returns null, so callers have to check before invoking the
     * listener.
     */
    public void clearListener() {
        this.listener = null;
    }

    public TtsListener getListener() {
        return listener;
    }
}
