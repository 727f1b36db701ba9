/*
 * Captures a geographic position as an immutable Parcelable: latitude and longitude as doubles, a
 * long timestamp, and four strings for address, district, city and country. Values are set through
 * VdmPositionBuilder and copied once by build; the object exposes only getters. The Parcel
 * constructor reads the seven fields in the exact order writeToParcel writes them, mixing
 * primitive and string types, so a reordering on one side misaligns every later field.
 */
package com.ff.welrira.domain;

import android.os.Parcel;
import android.os.Parcelable;

public class VdmPosition implements Parcelable {

    private double latitude;
    private double longitude;
    private String address;
    private long timestamp;
    private String district;
    private String city;
    private String country;

    private VdmPosition(VdmPositionBuilder builder) {
        latitude = builder.latitude;
        longitude = builder.longitude;
        address = builder.address;
        timestamp = builder.timestamp;
        district = builder.district;
        city = builder.city;
        country = builder.country;
    }

    protected VdmPosition(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
        address = in.readString();
        // The timestamp is read with readLong, so it keeps its full 64-bit value; its unit is
        // whatever the caller passed to setTimestamp.
        timestamp = in.readLong();
        district = in.readString();
        city = in.readString();
        country = in.readString();
    }

    public static VdmPositionBuilder builder() {
        return new VdmPositionBuilder();
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getDistrict() {
        return district;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both coordinates are written as full doubles, so no precision is lost in transit.
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(address);
        dest.writeLong(timestamp);
        dest.writeString(district);
        dest.writeString(city);
        dest.writeString(country);
    }

    public static final Parcelable.Creator<VdmPosition> CREATOR = new Creator<VdmPosition>() {
        public VdmPosition createFromParcel(Parcel in) {
            return new VdmPosition(in);
        }

        public VdmPosition[] newArray(int size) {
            return new VdmPosition[size];
        }

    };

    /**
     * Unset numbers stay 0, so a position built without coordinates reads as latitude 0.0 and
     * longitude 0.0, which the getters cannot tell apart from a real point at that spot; unset
     * strings stay null.
     */
    public static final class VdmPositionBuilder {
        private double latitude;
        private double longitude;
        private long timestamp;
        private String address;
        private String city;
        private String district;
        private String country;

        private VdmPositionBuilder() {
        }

        public VdmPositionBuilder setCity(String city) {
            this.city = city;
            return this;
        }

        public VdmPositionBuilder setLatitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        public VdmPositionBuilder setLongitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public VdmPositionBuilder setAddress(String address) {
            this.address = address;
            return this;
        }

        public VdmPositionBuilder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public VdmPositionBuilder setDistrict(String district) {
            this.district = district;
            return this;
        }
        /**
         * Each setter returns the builder so calls chain, as in
         * builder().setLatitude(48.1).setLongitude(11.6).setCity(city).build().
         */
        public VdmPositionBuilder setCountry(String country) {
            this.country = country;
            return this;
        }

        public VdmPosition build() {
            return new VdmPosition(this);
        }
    }
}
