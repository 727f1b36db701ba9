/*
 * Lazily created singleton that keeps the application Context in a static field, sets up location
 * in init, and hands command text to QueryTypeClassifier. init must run before any code that reads
 * getmContext, such as the air-control manager's constructor.
 */
package com.letv.voicehelp.manger;

import android.content.Context;

import com.letv.voicehelp.classifier.QueryTypeClassifier;
import com.letv.voicehelp.manger.nav.LocationManager;

/**
 * 语音助手管理类
 */
public class LeVoiceManager {
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile LeVoiceManager instance = null;
    private static Context mContext;

    private LeVoiceManager() {

    }

    public static LeVoiceManager getInstance() {
        if (instance == null) {
            synchronized (LeVoiceManager.class) {
                if (instance == null) {
                    instance = new LeVoiceManager();
                }
            }
        }
        return instance;
    }

    public static Context getmContext() {
        return mContext;
    }

    public void init(Context context) {
        mContext = context;
        LocationManager.getInstance().initLocation(context);
    }

    public void sendCommand(String text) {
        QueryTypeClassifier.classify(text);
    }
}
