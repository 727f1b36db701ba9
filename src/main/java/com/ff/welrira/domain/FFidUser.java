package com.ff.welrira.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable bean of the cloud API; its fields come with the first caller that reads them.
 */
public class FFidUser implements Parcelable {

    public FFidUser() {
    }

    protected FFidUser(Parcel in) {
    }

    public static final Creator<FFidUser> CREATOR = new Creator<FFidUser>() {
        @Override
        public FFidUser createFromParcel(Parcel in) {
            return new FFidUser(in);
        }

        @Override
        public FFidUser[] newArray(int size) {
            return new FFidUser[size];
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
