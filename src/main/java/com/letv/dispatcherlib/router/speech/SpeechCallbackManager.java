/*
 * Holds one SpeechCallback on a lazily created singleton. setListener replaces any earlier
 * callback, and getListener returns it, or null before any set or after clearListener.
 */
package com.letv.dispatcherlib.router.speech;

import android.support.annotation.NonNull;

import com.letv.dispatcherlib.base.BaseDispatcher;

public class SpeechCallbackManager extends BaseDispatcher<SpeechCallback> {

    private static volatile SpeechCallbackManager instance;
    private SpeechCallback listener;

    public static SpeechCallbackManager getInstance() {
        // Double-checked locking written without braces. The volatile field keeps the unlocked
        // first read from seeing a partly built object.
        if (instance == null)
            synchronized (SpeechCallbackManager.class) {
                if (instance == null)
                    instance = new SpeechCallbackManager();
            }
        return instance;
    }

    @Override
    public void setListener(@NonNull SpeechCallback listener) {
        this.listener = listener;
    }

    @Override
    public void clearListener() {
        this.listener = null;
    }

    public SpeechCallback getListener() {
        return listener;
    }

}
