/*
 * Records one charging session as an immutable Parcelable: start and end times as longs, and the
 * station and status as strings. VehicleChargeBuilder collects the values, and build copies them
 * into a new instance that has only getters. Parceling writes startTime, endTime, chargeStation
 * and chargeStatus in that order, and the Parcel constructor reads them back in the same order.
 */
package com.ff.welrira.domain;

import android.os.Parcel;
import android.os.Parcelable;

public class VehicleCharge implements Parcelable {

    private long startTime;
    private long endTime;
    private String chargeStation;
    private String chargeStatus;

    private VehicleCharge(VehicleChargeBuilder builder) {
        startTime = builder.startTime;
        endTime = builder.endTime;
        chargeStation = builder.chargeStation;
        chargeStatus = builder.chargeStatus;
    }

    /**
     * The two longs come first; reading endTime before startTime would swap them without any
     * error, since both are plain longs.
     */
    protected VehicleCharge(Parcel in) {
        startTime = in.readLong();
        endTime = in.readLong();
        chargeStation = in.readString();
        chargeStatus = in.readString();
    }

    public static VehicleChargeBuilder builder() {
        return new VehicleChargeBuilder();
    }

    public long getEndTime() {
        return endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getChargeStation() {
        return chargeStation;
    }

    public String getChargeStatus() {
        return chargeStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeString(chargeStation);
        dest.writeString(chargeStatus);
    }

    public static final Parcelable.Creator<VehicleCharge> CREATOR = new Creator<VehicleCharge>() {
        public VehicleCharge createFromParcel(Parcel in) {
            return new VehicleCharge(in);
        }

        public VehicleCharge[] newArray(int size) {
            return new VehicleCharge[size];
        }

    };

    /**
     * Nothing checks the times against each other: build accepts an endTime earlier than
     * startTime, and unset times stay 0.
     */
    public static final class VehicleChargeBuilder {
        private long startTime;
        private long endTime;
        private String chargeStation;
        private String chargeStatus;

        private VehicleChargeBuilder() {
        }

        /**
         * Status and station are free strings stored as given, including null, which writeString
         * and readString carry across the Parcel unchanged.
         */
        public VehicleChargeBuilder setChargeStatus(String chargeStatus) {
            this.chargeStatus = chargeStatus;
            return this;
        }

        public VehicleChargeBuilder setEndTime(long endTime) {
            this.endTime = endTime;
            return this;
        }

        public VehicleChargeBuilder setStartTime(long startTime) {
            this.startTime = startTime;
            return this;
        }

        public VehicleChargeBuilder setChargeStation(String chargeStation) {
            this.chargeStation = chargeStation;
            return this;
        }

        public VehicleCharge build() {
            return new VehicleCharge(this);
        }
    }
}
