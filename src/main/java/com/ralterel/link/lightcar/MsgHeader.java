package com.ralterel.link.lightcar;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Header of a link message passed over binder; it carries no field the app reads.
 */
public class MsgHeader implements Parcelable {

    public static final Parcelable.Creator<MsgHeader> CREATOR = new Parcelable.Creator<MsgHeader>() {
        @Override
        public MsgHeader createFromParcel(Parcel source) {
            return new MsgHeader();
        }

        @Override
        public MsgHeader[] newArray(int size) {
            return new MsgHeader[size];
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
