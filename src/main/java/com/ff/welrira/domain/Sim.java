package com.ff.welrira.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable bean of the cloud API; its fields come with the first caller that reads them.
 */
public class Sim implements Parcelable {

    public Sim() {
    }

    protected Sim(Parcel in) {
    }

    public static final Creator<Sim> CREATOR = new Creator<Sim>() {
        @Override
        public Sim createFromParcel(Parcel in) {
            return new Sim(in);
        }

        @Override
        public Sim[] newArray(int size) {
            return new Sim[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
