/*
 * A value object of ten string fields that Gson can map to and from JSON and that Android can pass
 * in a Parcel. Most fields carry @SerializedName, so their JSON key differs from the Java name,
 * while description keeps its own name. An instance comes from one of three sources: the
 * ten-argument public constructor, ProcessResultBuilder reached through builder(), or the Parcel
 * constructor through CREATOR. The Parcel form covers six of the fields, written and read in one
 * fixed order.
 */
package com.ff.welrira.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ProcessResult implements Parcelable {

    public static final Creator<ProcessResult> CREATOR = new Creator<ProcessResult>() {
        @Override
        public ProcessResult createFromParcel(Parcel in) {
            return new ProcessResult(in);
        }

        @Override
        public ProcessResult[] newArray(int size) {
            return new ProcessResult[size];
        }
    };
    private String description;
    @SerializedName("filename")
    private String fileName;
    @SerializedName("iov-fail-code")
    private String failCode;
    @SerializedName("iov-user")
    private String userName;
    @SerializedName("uuid")
    private String uuid;
    @SerializedName("iov-vehicle")
    private String vehicleId;
    @SerializedName("iov-vin")
    private String vin;
    @SerializedName("iov-bundle")
    private String bundle;
    @SerializedName("iov-pbtype")
    private String pbType;
    @SerializedName("iov-session")
    private String session;

    /**
     * Reads six strings in the order writeToParcel writes them. description, bundle, pbType and
     * session are not in the Parcel form, so they stay null on an object made this way.
     */
    protected ProcessResult(Parcel in) {
        fileName = in.readString();
        failCode = in.readString();
        userName = in.readString();
        uuid = in.readString();
        vehicleId = in.readString();
        vin = in.readString();
    }

    /**
     * Copies all ten builder fields. Any field not set with a with-method stays null.
     */
    private ProcessResult(ProcessResultBuilder builder) {
        failCode = builder.failCode;
        fileName = builder.fileName;
        bundle = builder.bundle;
        pbType = builder.pbType;
        session = builder.session;
        description = builder.description;
        userName = builder.userName;
        uuid = builder.uuid;
        vehicleId = builder.vehicleId;
        vin = builder.vin;
    }

    /**
     * All ten parameters are Strings, so a swapped pair still compiles. Match arguments to this
     * parameter order, which is not the field declaration order.
     */
    public ProcessResult(String bundle, String failCode, String fileName, String userName, String uuid, String vehicleId, String vin, String pbType, String session, String description) {
        this.fileName = fileName;
        this.bundle = bundle;
        this.failCode = failCode;
        this.userName = userName;
        this.uuid = uuid;
        this.vehicleId = vehicleId;
        this.vin = vin;
        this.pbType = pbType;
        this.session = session;
        this.description = description;
    }

    public static ProcessResultBuilder builder() {
        return new ProcessResultBuilder();
    }

    public String getFileName() {
        return fileName;
    }

    public String getFailCode() {
        return failCode;
    }

    public String getUserName() {
        return userName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public String getVin() {
        return vin;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Writes the same six fields, in the same order, that the Parcel constructor reads. A change
     * on either side must be mirrored on the other.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileName);
        dest.writeString(failCode);
        dest.writeString(userName);
        dest.writeString(uuid);
        dest.writeString(vehicleId);
        dest.writeString(vin);
    }

    /**
     * Reached only through builder(), since the constructor is private. The builder has no setter
     * for userName, so userName can only be set through the public constructor or a Parcel.
     */
    public static final class ProcessResultBuilder {
        private String failCode;
        private String description;
        private String fileName;
        private String session;
        private String bundle;
        private String userName;
        private String pbType;
        private String uuid;
        private String vehicleId;
        private String vin;

        private ProcessResultBuilder() {
        }

        public ProcessResultBuilder withFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        /**
         * Each call creates a new result from the builder's current values.
         */
        public ProcessResult build() {
            return new ProcessResult(this);
        }

        public ProcessResultBuilder withFailCode(String failCode) {
            this.failCode = failCode;
            return this;
        }

        public ProcessResultBuilder withBundle(String bundle) {
            this.bundle = bundle;
            return this;
        }

        public ProcessResultBuilder withPbType(String pbType) {
            this.pbType = pbType;
            return this;
        }

        public ProcessResultBuilder withSession(String session) {
            this.session = session;
            return this;
        }

        public ProcessResultBuilder withDescription(String description) {
            this.description = description;
            return this;
        }

        public ProcessResultBuilder withUuid(String uuid) {
            this.uuid = uuid;
            return this;
        }

        public ProcessResultBuilder withVehicleId(String vehicleId) {
            this.vehicleId = vehicleId;
            return this;
        }

        public ProcessResultBuilder withVin(String vin) {
            this.vin = vin;
            return this;
        }
    }
}
