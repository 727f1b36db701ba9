/*
 * Holds the stt and tts app ids, keys and secrets, three on/off switches and three word lists in
 * protected fields that subclasses assign; outside callers read them only through the plain
 * getters below.
 */
package com.letv.dispatcherlib.manager.init;

public class BaseInitParams {
    protected String mSttAppId;
    protected String mSttApiKey;
    protected String mSttSecretKey;
    protected String mTtsAppId;
    protected String mTtsApiKey;
    protected String mTtsSecretKey;

    /**
     * All three are false unless a subclass constructor assigns them.
     */
    protected boolean useStt;
    protected boolean useTts;
    protected boolean useWakeUp;

    /**
     * Null when never set; the getters return the stored array itself, so a caller changing its
     * elements changes this object.
     */
    protected String[] wakeUpWords;
    protected String[] wakeUpHelloWrods;
    protected String[] sleepWords;

    public String[] getSleepWords() {
        return sleepWords;
    }

    public String getSttApiKey() {
        return mSttApiKey;
    }

    public String getSttAppId() {
        return mSttAppId;
    }

    public String getSttSecretKey() {
        return mSttSecretKey;
    }

    public String getTtsApiKey() {
        return mTtsApiKey;
    }

    public String getTtsAppId() {
        return mTtsAppId;
    }

    public String getTtsSecretKey() {
        return mTtsSecretKey;
    }

    public String[] getWakeUpHelloWrods() {
        return wakeUpHelloWrods;
    }

    public String[] getWakeUpWords() {
        return wakeUpWords;
    }

    public boolean isUseStt() {
        return useStt;
    }

    public boolean isUseTts() {
        return useTts;
    }

    public boolean isUseWakeUp() {
        return useWakeUp;
    }
}
