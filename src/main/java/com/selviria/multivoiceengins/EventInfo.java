package com.selviria.multivoiceengins;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Code and message pair handed to binder clients; Parcelable so it can cross the binder.
 */
public class EventInfo implements Parcelable {

    private int code;
    private String msg;

    public EventInfo(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    protected EventInfo(Parcel in) {
        code = in.readInt();
        msg = in.readString();
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "EventInfo{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }

    public static final Creator<EventInfo> CREATOR = new Creator<EventInfo>() {
        @Override
        public EventInfo createFromParcel(Parcel in) {
            return new EventInfo(in);
        }

        @Override
        public EventInfo[] newArray(int size) {
            return new EventInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(msg);
    }
}
