/*
 * Carries one online speech-to-text result between components as a Parcelable: the recognized raw
 * text, domain, intent, two key slots, a score and the source type. The Parcel constructor
 * delegates to readFromParcel, which reads the fields in exactly the order writeToParcel writes
 * them. toString renders every field as one string.
 */
package com.selviria.multivoiceengins;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 在线语音转文字结果
 */

public class STTResult implements Parcelable {
    private String raw_text;
    private String domain;
    private String intent;
    private String key1;
    private String key2;
    /**
     * Stays 0.0 when it is never set.
     */
    private float score;
    /**
     * The field is public as well as exposed through its getter and setter, so callers can also
     * assign it directly.
     */
    public String sourceType;


    public STTResult() {
    }

    protected STTResult(Parcel in) {
        readFromParcel(in);
    }

    public String getDomain() {
        return domain;
    }

    public String getIntent() {
        return intent;
    }

    public String getKey1() {
        return key1;
    }

    public String getKey2() {
        return key2;
    }

    public String getRaw_text() {
        return raw_text;
    }

    public float getScore() {
        return score;
    }

    public String getSourceType() {
        return sourceType;
    }


    /**
     * Public so that an existing instance can be refilled from a parcel. The seven reads must keep
     * the order of writeToParcel, which is five strings, then the float, then sourceType, or
     * values land in the wrong fields.
     */
    public void readFromParcel(Parcel in) {
        raw_text = in.readString();
        domain = in.readString();
        intent = in.readString();
        key1 = in.readString();
        key2 = in.readString();
        score = in.readFloat();
        sourceType=in.readString();
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setIntent(String intent) {
        this.intent = intent;
    }

    public void setKey1(String key1) {
        this.key1 = key1;
    }

    public void setKey2(String key2) {
        this.key2 = key2;
    }

    public void setRaw_text(String raw_text) {
        this.raw_text = raw_text;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    @Override
    public String toString() {
        return "STTResult{" +
                "raw_text='" + raw_text + '\'' +
                ", domain='" + domain + '\'' +
                ", intent='" + intent + '\'' +
                ", key1='" + key1 + '\'' +
                ", key2='" + key2 + '\'' +
                ", score=" + score +
                ", sourceType='" + sourceType + '\'' +
                '}';
    }

    public static final Creator<STTResult> CREATOR = new Creator<STTResult>() {
        @Override
        public STTResult createFromParcel(Parcel in) {
            return new STTResult(in);
        }

        @Override
        public STTResult[] newArray(int size) {
            return new STTResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(raw_text);
        dest.writeString(domain);
        dest.writeString(intent);
        dest.writeString(key1);
        dest.writeString(key2);
        // score sits between key2 and sourceType; moving it here needs the same move in
        // readFromParcel.
        dest.writeFloat(score);
        dest.writeString(sourceType);
    }
}
