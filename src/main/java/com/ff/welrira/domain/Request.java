package com.ff.welrira.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable bean of the cloud API; its fields come with the first caller that reads them.
 */
public class Request implements Parcelable {

    public Request() {
    }

    protected Request(Parcel in) {
    }

    public static final Creator<Request> CREATOR = new Creator<Request>() {
        @Override
        public Request createFromParcel(Parcel in) {
            return new Request(in);
        }

        @Override
        public Request[] newArray(int size) {
            return new Request[size];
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
