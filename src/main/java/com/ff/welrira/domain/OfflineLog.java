/*
 * Holds a log file and an accompanying message so they can travel through a Parcel. Instances come
 * either from builder(), since the Builder constructor is private, or from the public two-argument
 * constructor, and both only store the given references. writeToParcel writes the file and then
 * the message, and the Parcel constructor, reached through CREATOR, reads them back in that order.
 */
package com.ff.welrira.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

/**
 * 离线日志
 */
public class OfflineLog implements Parcelable {
    /**
     * 离线日志文件对象
     */
    private File file;
    /**
     * 附带信息
     */
    private String message;

    private OfflineLog(Builder builder) {
        this.file = builder.file;
        this.message = builder.message;
    }

    public static Builder builder() {
        return new Builder();
    }

    protected OfflineLog(Parcel in) {
        // The File goes through Java serialization, which works because File is Serializable;
        // these two reads must keep the order used in writeToParcel.
        file = (File) in.readSerializable();
        message = in.readString();
    }

    /**
     * Android finds this static field by name when it rebuilds an OfflineLog from a Parcel.
     */
    public static final Creator<OfflineLog> CREATOR = new OfflineLogCreator();

    public File getFile() {
        return file;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(file);
        dest.writeString(message);
    }

    public static final class Builder {
        private File file;
        private String message;

        private Builder() {
        }

        public Builder setFile(File file) {
            this.file = file;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Each call creates a new OfflineLog from the builder's current file and message, and
         * unset values stay null.
         */
        public OfflineLog build() {
            return new OfflineLog(this);
        }
    }

    public OfflineLog(File file, String message) {
        this.file = file;
        this.message = message;
    }

    private static final class OfflineLogCreator implements Creator<OfflineLog> {
        @Override
        public OfflineLog createFromParcel(Parcel in) {
            return new OfflineLog(in);
        }

        @Override
        public OfflineLog[] newArray(int size) {
            return new OfflineLog[size];
        }
    }
}
