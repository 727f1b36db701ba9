/*
 * Carries part of an owner's vehicle data, namely the VIN, plate number, keys, door-lock state and
 * preferences, and moves it through a Parcel. Instances are made by Builder, either empty or
 * copied from existing metadata through toBuilder, and they expose only getters. writeToParcel and
 * the Parcel constructor must keep the same field order: vin, plateNumber, keys, status, userPref.
 */
package com.ff.welrira.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 车主视角下的车辆{@link OwnerVehicle}的部分信息
 */
public class OwnerVehicleMetadata implements Parcelable {
    /**
     * VIN码
     */
    private String vin;
    /**
     * @see DoorLockState
     */
    private DoorLockState status;
    /**
     * @see Keys
     */
    private Keys keys;
    /**
     * @see UserPrefPreference
     */
    private UserPrefPreference userPref;
    /**
     * 车牌号
     */
    private String plateNumber;

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The metadata argument must not be null, because the Builder constructor calls its getters.
     * The new builder holds the same references, not copies.
     */
    public static Builder toBuilder(OwnerVehicleMetadata metadata) {
        return new Builder(metadata);
    }

    public String getVin() {
        return vin;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public Keys getKeys() {
        return keys;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public DoorLockState getStatus() {
        return status;
    }

    public UserPrefPreference getUserPref() {
        return userPref;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(vin);
        dest.writeString(plateNumber);
        dest.writeParcelable(keys, flags);
        // status is stored as its enum ordinal, or -1 for null. For example, an ordinal of 1 is
        // written as 1 and read back as values()[1], so DoorLockState's constant order must stay
        // the same between writer and reader.
        dest.writeInt(status == null ? -1 : status.ordinal());
        dest.writeParcelable(userPref, flags);
    }

    public static final Creator<OwnerVehicleMetadata> CREATOR = new OwnerVehicleMetadataCreator();

    /**
     * Reads happen in writeToParcel's order, and a mismatch would shift every later value.
     */
    protected OwnerVehicleMetadata(Parcel in) {
        vin = in.readString();
        plateNumber = in.readString();
        keys = in.readParcelable(Keys.class.getClassLoader());
        int tmp = in.readInt();
        // -1 maps back to null, and any other value indexes straight into the enum's constants.
        status = tmp == -1 ? null : DoorLockState.values()[tmp];
        userPref = in.readParcelable(UserPrefPreference.class.getClassLoader());
    }

    /**
     * Values are taken as they are, so unset builder fields leave nulls in the metadata.
     */
    private OwnerVehicleMetadata(Builder builder) {
        vin = builder.vin;
        plateNumber = builder.plateNumber;
        keys = builder.keys;
        status = builder.status;
        userPref = builder.userPref;
    }

    public static final class Builder {
        private String vin;
        private String plateNumber;
        private Keys keys;
        private DoorLockState status;
        private UserPrefPreference userPref;

        public Builder() {
        }

        public Builder(OwnerVehicleMetadata metadata) {
            vin = metadata.getVin();
            plateNumber = metadata.getPlateNumber();
            keys = metadata.getKeys();
            status = metadata.getStatus();
            userPref = metadata.getUserPref();
        }

        public Builder setKeys(Keys keys) {
            this.keys = keys;
            return this;
        }

        public Builder setUserPref(UserPrefPreference userPref) {
            this.userPref = userPref;
            return this;
        }

        public Builder setStatus(DoorLockState status) {
            this.status = status;
            return this;
        }

        public Builder setVin(String vin) {
            this.vin = vin;
            return this;
        }

        public Builder setPlateNumber(String plateNumber) {
            this.plateNumber = plateNumber;
            return this;
        }

        /**
         * Each call creates a new metadata object from the builder's current values.
         */
        public OwnerVehicleMetadata build() {
            return new OwnerVehicleMetadata(this);
        }
    }

    private static final class OwnerVehicleMetadataCreator implements Creator<OwnerVehicleMetadata> {
        @Override
        public OwnerVehicleMetadata createFromParcel(Parcel in) {
            return new OwnerVehicleMetadata(in);
        }

        @Override
        public OwnerVehicleMetadata[] newArray(int size) {
            return new OwnerVehicleMetadata[size];
        }
    }
}
