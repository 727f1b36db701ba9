/*
 * Collects the same twelve values as the params class through chainable setters, and a subclass
 * then builds the final object by reading these protected fields. Setters may be called in any
 * order, and a repeated call overwrites the earlier value.
 */
package com.letv.dispatcherlib.manager.init;

/**
 * With T set to the subclass, as BaiduInitParamsBuilder does, each setter returns that subclass
 * type, so build() stays callable at the end of a chain; the (T) casts are unchecked.
 */
public class BaseInitParamsBuilder<T> {
    protected String mSttAppId;
    protected String mSttApiKey;
    protected String mSttSecretKey;
    protected String mTtsAppId;
    protected String mTtsApiKey;
    protected String mTtsSecretKey;

    protected boolean useStt;
    protected boolean useTts;
    protected boolean useWakeUp;

    protected String[] wakeUpWords;
    protected String[] wakeUpHelloWrods;
    protected String[] sleepWords;

    /**
     * Varargs: calling with no arguments stores an empty array, while passing a null array stores
     * null.
     */
    public T sleepWord(String... sleepWords) {
        this.sleepWords = sleepWords;
        return (T) this;
    }

    public T sttApiKey(String mSttApiKey) {
        this.mSttApiKey = mSttApiKey;
        return (T) this;
    }

    public T sttAppId(String mSttAppId) {
        this.mSttAppId = mSttAppId;
        return (T) this;
    }

    public T sttSecretKey(String mSttSecretKey) {
        this.mSttSecretKey = mSttSecretKey;
        return (T) this;
    }

    public T ttsApiKey(String mTtsApiKey) {
        this.mTtsApiKey = mTtsApiKey;
        return (T) this;
    }

    public T ttsAppId(String mTtsAppId) {
        this.mTtsAppId = mTtsAppId;
        return (T) this;
    }

    public T ttsSecretKey(String mTtsSecretKey) {
        this.mTtsSecretKey = mTtsSecretKey;
        return (T) this;
    }

    /**
     * Unset switches stay false, so that feature is off in the built params.
     */
    public T useStt(boolean useStt) {
        this.useStt = useStt;
        return (T) this;
    }

    public T useTts(boolean useTts) {
        this.useTts = useTts;
        return (T) this;
    }

    public T useWakeUp(boolean useWakeUp) {
        this.useWakeUp = useWakeUp;
        return (T) this;
    }

    public T wakeUpHelloWrods(String... wakeUpHelloWrods) {
        this.wakeUpHelloWrods = wakeUpHelloWrods;
        return (T) this;
    }

    public T wakeUpWord(String... wakeUpWords) {
        this.wakeUpWords = wakeUpWords;
        return (T) this;
    }
}
