/*
 * Collects the switches, context and credentials that InitManager and the engine managers read
 * when engines are started. Each setUseBd* setter, when given true, also sets the matching general
 * flag, so useStt, useTts and useWakeUp are switched on only through them. InitManager checks the
 * general flags to pick which managers to call, and TtsEnginesManager checks the specific useBdTts
 * flag before building an engine. The context is set separately through setContext.
 */
package com.selviria.multivoiceengins.engine.init;

import android.content.Context;

import java.util.Arrays;

/**
 * @desc 初始化引擎参数
 */
public class InitParams2 {

    private Context context;
    /**
     * These three general flags have no setters of their own and are only raised, never lowered,
     * by the setUseBd* setters.
     */
    private boolean useStt;
    private boolean useTts;
    private boolean useWakeUp;
    private boolean useMultiParallel;   //不用
    private boolean useMultiSerial;    //不用
    private String[] wakeUpWords;//不用
    private String[] sleepWords;//不用
    private String[] wakeUpHelloWords;  //不用

    //百度
    private boolean useBdStt;
    private boolean useBdTts;
    private boolean useBdWakeUp;
    private String bdSttAppId;
    private String bdSttApiKey;
    private String bdSttSecretKey;

    private String bdTtsAppId;
    private String bdTtsApiKey;
    private String bdTtsSecretKey;




    /**
     * Stored as given; getContext hands back the same reference.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public void setBdSttAppId(String bdSttAppId) {
        this.bdSttAppId = bdSttAppId;
    }

    /**
     * Passing false clears useBdStt but leaves useStt as it was: after setUseBdStt(true) then
     * setUseBdStt(false), useStt is still true, so InitManager still calls SttEngineManager.init.
     */
    public void setUseBdStt(boolean useBdStt) {
        if (useBdStt) {
            this.useStt = true;
        }
        this.useBdStt = useBdStt;
    }
    public boolean isUseBdStt() {
        return useBdStt;
    }

    public void setBdSttApiKey(String bdSttApiKey) {
        this.bdSttApiKey = bdSttApiKey;
    }

    /**
     * Same rule as setUseBdStt: true also raises useTts, false touches only useBdTts;
     * TtsEnginesManager then needs useBdTts true to build an engine.
     */
    public void setUseBdTts(boolean useBdTts) {
        if (useBdTts) {
            this.useTts = true;
        }
        this.useBdTts = useBdTts;
    }
    public boolean isUseBdTts() {
        return useBdTts;
    }

    public void setBdSttSecretKey(String bdSttSecretKey) {
        this.bdSttSecretKey = bdSttSecretKey;
    }

    /**
     * true also raises useWakeUp; false leaves it unchanged.
     */
    public void setUseBdWakeUp(boolean useBdWakeUp) {
        if (useBdWakeUp) {
            this.useWakeUp = true;
        }
        this.useBdWakeUp = useBdWakeUp;
    }
    public boolean isUseBdWakeUp() {
        return useBdWakeUp;
    }

    public String getBdTtsAppId() {
        return bdTtsAppId;
    }

    public void setBdTtsAppId(String bdTtsAppId) {
        this.bdTtsAppId = bdTtsAppId;
    }

    public String getBdTtsApiKey() {
        return bdTtsApiKey;
    }

    public void setBdTtsApiKey(String bdTtsApiKey) {
        this.bdTtsApiKey = bdTtsApiKey;
    }

    public String getBdTtsSecretKey() {
        return bdTtsSecretKey;
    }

    public void setBdTtsSecretKey(String bdTtsSecretKey) {
        this.bdTtsSecretKey = bdTtsSecretKey;
    }



    public Context getContext() {
        return context;
    }

    /**
     * InitManager reads these three to decide which managers to initialize.
     */
    public boolean isUseStt() {
        return useStt;
    }

    public boolean isUseTts() {
        return useTts;
    }

    public boolean isUseWakeUp() {
        return useWakeUp;
    }

    public boolean isUseMultiParallel() {
        return useMultiParallel;
    }

    public boolean isUseMultiSerial() {
        return useMultiSerial;
    }

    @Override
    public String toString() {
        return "InitParams{" +
                "mContext=" + context +
                ", useStt=" + useStt +
                ", useTts=" + useTts +
                ", useWakeUp=" + useWakeUp +
                ", useMultiParallel=" + useMultiParallel +
                ", useMultiSerial=" + useMultiSerial +
                ", wakeUpWords=" + Arrays.toString(wakeUpWords) +
                ", sleepWords=" + Arrays.toString(sleepWords) +
                ", wakeUpHelloWrods=" + Arrays.toString(wakeUpHelloWords) +
                ", useBdStt=" + useBdStt +
                ", useBdTts=" + useBdTts +
                ", useBdWakeUp=" + useBdWakeUp +
                ", bdSttAppId='" + bdSttAppId + '\'' +
                ", bdSttApiKey='" + bdSttApiKey + '\'' +
                ", bdSttSecretKey='" + bdSttSecretKey + '\'' +
                ", bdTtsAppId='" + bdTtsAppId + '\'' +
                ", bdTtsApiKey='" + bdTtsApiKey + '\'' +
                ", bdTtsSecretKey='" + bdTtsSecretKey + '\'' +
                '}';
    }
}
