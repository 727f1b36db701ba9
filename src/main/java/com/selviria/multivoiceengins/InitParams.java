/*
 * Holds the engine start-up choices and carries them across process boundaries as a Parcelable.
 * These choices are which recognition, synthesis and wake-up features are on, the Bd vendor flags
 * with their credentials, and the word lists for waking and sleeping. Callers fill it through
 * setters. writeToParcel then flattens every field in a fixed order, and the Parcel constructor,
 * reached via CREATOR, reads them back in that same order. The setUseBd* setters also switch on
 * the matching general feature flag, so enabling a Bd option turns on the feature itself.
 */
package com.selviria.multivoiceengins;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 初始化参数
 *
 */

public class InitParams implements Parcelable {
    /**
     * The three general feature switches below are set to true by the matching setUseBd* setter,
     * but none of those setters ever clears them.
     */
    private boolean useStt;
    private boolean useTts;
    private boolean useWakeUp;
    private boolean useBdStt;
    private boolean useBdTts;
    private boolean useBdWakeUp;
    private boolean useMultiParallel;  //并行使用多家stt与tts
    /**
     * Serial counterpart to the parallel flag; no setter couples it to any other flag.
     */
    private boolean useMultiSerial;

    /**
     * The varargs setters store the array by reference, so a caller that passes its own array
     * still shares it with this object; a null array stays null through the parcel.
     */
    private String wakeUpWords[];
    private String sleepWords[];
    private String wakeUpHelloWrods[];

    /**
     * Credentials are only carried here; nothing in this class checks or uses them.
     */
    private String bdSttAppId;
    private String bdSttApiKey;
    private String bdSttSecretKey;

    private String bdTtsAppId;
    private String bdTtsApiKey;
    private String bdTtsSecretKey;

    public InitParams() {
    }

    public String getBdSttApiKey() {
        return bdSttApiKey;
    }

    public String getBdSttAppId() {
        return bdSttAppId;
    }

    public String getBdSttSecretKey() {
        return bdSttSecretKey;
    }

    public String getBdTtsApiKey() {
        return bdTtsApiKey;
    }

    public String getBdTtsAppId() {
        return bdTtsAppId;
    }

    public String getBdTtsSecretKey() {
        return bdTtsSecretKey;
    }

    public String[] getSleepWords() {
        return sleepWords;
    }

    public String[] getWakeUpHelloWrods() {
        return wakeUpHelloWrods;
    }

    public String[] getWakeUpWords() {
        return wakeUpWords;
    }

    public boolean isUseBdStt() {
        return useBdStt;
    }

    public boolean isUseBdTts() {
        return useBdTts;
    }

    public boolean isUseBdWakeUp() {
        return useBdWakeUp;
    }

    public boolean isUseMultiParallel() {
        return useMultiParallel;
    }

    public boolean isUseMultiSerial() {
        return useMultiSerial;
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

    public void setBdSttApiKey(String bdSttApiKey) {
        this.bdSttApiKey = bdSttApiKey;
    }

    public void setBdSttAppId(String bdSttAppId) {
        this.bdSttAppId = bdSttAppId;
    }

    public void setBdSttSecretKey(String bdSttSecretKey) {
        this.bdSttSecretKey = bdSttSecretKey;
    }

    public void setBdTtsApiKey(String bdTtsApiKey) {
        this.bdTtsApiKey = bdTtsApiKey;
    }

    public void setBdTtsAppId(String bdTtsAppId) {
        this.bdTtsAppId = bdTtsAppId;
    }

    public void setBdTtsSecretKey(String bdTtsSecretKey) {
        this.bdTtsSecretKey = bdTtsSecretKey;
    }

    public void setSleepWords(String... sleepWords) {
        this.sleepWords = sleepWords;
    }

    /**
     * Only true propagates to useStt. For example, setUseBdStt(true) then setUseBdStt(false)
     * leaves useBdStt false but useStt still true.
     */
    public void setUseBdStt(boolean useBdStt) {
        if (useBdStt) {
            this.useStt = true;
        }
        this.useBdStt = useBdStt;
    }

    public void setUseBdTts(boolean useBdTts) {
        if (useBdTts) {
            this.useTts = true;
        }
        this.useBdTts = useBdTts;
    }

    public void setUseBdWakeUp(boolean useBdWakeUp) {
        if (useBdWakeUp) {
            this.useWakeUp = true;
        }
        this.useBdWakeUp = useBdWakeUp;
    }

    public void setUseMultiParallel(boolean useMultiParallel) {
        this.useMultiParallel = useMultiParallel;
    }

    public void setUseMultiSerial(boolean useMultiSerial) {
        this.useMultiSerial = useMultiSerial;
    }

    public void setWakeUpHelloWrods(String... wakeUpHelloWrods) {
        this.wakeUpHelloWrods = wakeUpHelloWrods;
    }

    public void setWakeUpWords(String... wakeUpWords) {
        this.wakeUpWords = wakeUpWords;
    }

    /**
     * Reads must mirror writeToParcel exactly: eight flag bytes, three string arrays, then six
     * strings. A new field must go at the same position in both methods, or every later field
     * shifts. Any nonzero byte reads back as true.
     */
    protected InitParams(Parcel in) {
        useStt = in.readByte() != 0;
        useTts = in.readByte() != 0;
        useWakeUp = in.readByte() != 0;
        useBdStt = in.readByte() != 0;
        useBdTts = in.readByte() != 0;
        useBdWakeUp = in.readByte() != 0;
        useMultiParallel = in.readByte() != 0;
        useMultiSerial = in.readByte() != 0;
        wakeUpWords = in.createStringArray();
        sleepWords = in.createStringArray();
        wakeUpHelloWrods = in.createStringArray();
        bdSttAppId = in.readString();
        bdSttApiKey = in.readString();
        bdSttSecretKey = in.readString();
        bdTtsAppId = in.readString();
        bdTtsApiKey = in.readString();
        bdTtsSecretKey = in.readString();
    }

    /**
     * Parcel readers call createFromParcel to rebuild an instance through the protected
     * constructor; newArray only allocates an empty typed array.
     */
    public static final Creator<InitParams> CREATOR = new Creator<InitParams>() {
        @Override
        public InitParams createFromParcel(Parcel in) {
            return new InitParams(in);
        }

        @Override
        public InitParams[] newArray(int size) {
            return new InitParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is packed as one byte, 1 for true and 0 for false, matching the nonzero
        // test on the read side.
        dest.writeByte((byte) (useStt ? 1 : 0));
        dest.writeByte((byte) (useTts ? 1 : 0));
        dest.writeByte((byte) (useWakeUp ? 1 : 0));
        dest.writeByte((byte) (useBdStt ? 1 : 0));
        dest.writeByte((byte) (useBdTts ? 1 : 0));
        dest.writeByte((byte) (useBdWakeUp ? 1 : 0));
        dest.writeByte((byte) (useMultiParallel ? 1 : 0));
        dest.writeByte((byte) (useMultiSerial ? 1 : 0));
        // writeStringArray marks a null array so that createStringArray restores null rather than
        // an empty array.
        dest.writeStringArray(wakeUpWords);
        dest.writeStringArray(sleepWords);
        dest.writeStringArray(wakeUpHelloWrods);
        dest.writeString(bdSttAppId);
        dest.writeString(bdSttApiKey);
        dest.writeString(bdSttSecretKey);
        dest.writeString(bdTtsAppId);
        dest.writeString(bdTtsApiKey);
        dest.writeString(bdTtsSecretKey);
    }
}
