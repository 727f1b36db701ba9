/*
 * Bundles the parameters of a paged lookup: page number, vehicle id, plate number, city and a
 * start and end date held as strings. Built through builder() or copied and adjusted through
 * builderFrom, it crosses processes as a Parcelable whose writeToParcel and Parcel constructor
 * share the order page, vehicle id, plate, city, start date, end date.
 */
package com.ff.welrira.domain;

import android.os.Parcel;
import android.os.Parcelable;

public class ViolationQuery implements Parcelable {
    private int page;
    private String vehicleId;
    private String plateNumber;
    private String city;
    private String startDate;
    private String endDate;

    /**
     * Takes every builder field as is; no field is validated or required.
     */
    private ViolationQuery(Builder builder) {
        vehicleId = builder.vehicleId;
        plateNumber = builder.plateNumber;
        city = builder.city;
        startDate = builder.startDate;
        endDate = builder.endDate;
        page = builder.page;
    }


    /**
     * Page comes first here although the builder copies it last; only matching writeToParcel's
     * order matters.
     */
    protected ViolationQuery(Parcel in) {
        page = in.readInt();
        vehicleId = in.readString();
        plateNumber = in.readString();
        city = in.readString();
        startDate = in.readString();
        endDate = in.readString();
    }

    public static final Creator<ViolationQuery> CREATOR = new Creator<ViolationQuery>() {
        @Override
        public ViolationQuery createFromParcel(Parcel in) {
            return new ViolationQuery(in);
        }

        @Override
        public ViolationQuery[] newArray(int size) {
            return new ViolationQuery[size];
        }
    };

    public static final class Builder {
        private String vehicleId;
        private String plateNumber;
        private String city;
        private String startDate;
        private String endDate;
        /**
         * Stays 0 when setPage is never called.
         */
        private int page;

        private Builder() {
        }
        /**
         * Copies all six values so a caller can change one, e.g.
         * builderFrom(q).setPage(q.getPage() + 1).build() asks for the next page while q stays
         * unchanged.
         */
        private Builder(ViolationQuery q) {
            vehicleId = q.getVehicleId();
            plateNumber = q.getPlateNumber();
            city = q.getCity();
            startDate = q.getStartDate();
            endDate = q.getEndDate();
            page = q.getPage();
        }

        public Builder setPage(int val) {
            page = val;
            return this;
        }

        public Builder setVehicleId(String val) {
            vehicleId = val;
            return this;
        }

        /**
         * Each call returns a new query; the builder can keep being adjusted afterwards.
         */
        public ViolationQuery build() {
            return new ViolationQuery(this);
        }

        public Builder setPlateNumber(String val) {
            plateNumber = val;
            return this;
        }

        public Builder setCity(String val) {
            city = val;
            return this;
        }

        public Builder setStartDate(String val) {
            startDate = val;
            return this;
        }

        public Builder setEndDate(String val) {
            endDate = val;
            return this;
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    public static Builder builderFrom(ViolationQuery q) {
        return new Builder(q);
    }


    public int getPage() {
        return page;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCity() {
        return city;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int page goes first, then the five strings in the order the Parcel constructor reads
        // them back.
        dest.writeInt(page);
        dest.writeString(vehicleId);
        dest.writeString(plateNumber);
        dest.writeString(city);
        dest.writeString(startDate);
        dest.writeString(endDate);
    }
}
