/*
 * Records one position sample: satellite count, heading, speed, coordinates, address, accuracy,
 * mileage, battery, signal, status, timestamp and a validity flag. A Position is built once
 * through Builder, which is reachable only through builder(), and is then read through getters;
 * there are no setters and no way to copy a Position back into a builder. writeToParcel flattens
 * the thirteen fields in declaration order, and the Parcel constructor, reached through CREATOR,
 * reads them back in that same order.
 */
package com.ff.welrira.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 位置信息
 */
public class Position implements Parcelable {
    /**
     * 卫星定位数量
     */
    private int satellites;
    /**
     * 航向
     */
    private int heading;
    /**
     * 行驶速度
     */
    private int speed;
    /**
     * 纬度
     */
    private double latitude;
    /**
     * 经度
     */
    private double longitude;
    /**
     * 地址信息
     */
    private String address;
    /**
     * 精度
     */
    private int accuracy;
    /**
     * 行驶总里程
     */
    private int mileage;
    /**
     * 电瓶电量
     */
    private int battery;
    /**
     * 信号强度
     */
    private int signal;
    /**
     * 位置状态
     */
    private int status;
    /**
     * 时间戳
     */
    private long timestamp;
    /**
     * 位置信息是否有效
     */
    private boolean valid;

    /**
     * Builder values are copied unchanged with no range checks, so a latitude of 200.0 or a
     * negative speed is stored as given.
     */
    private Position(Builder builder) {
        this.satellites = builder.satellites;
        this.heading = builder.heading;
        this.speed = builder.speed;
        this.latitude = builder.latitude;
        this.longitude = builder.longitude;
        this.address = builder.address;
        this.accuracy = builder.accuracy;
        this.mileage = builder.mileage;
        this.battery = builder.battery;
        this.signal = builder.signal;
        this.status = builder.status;
        this.timestamp = builder.timestamp;
        this.valid = builder.valid;
    }

    public static Builder builder() {
        return new Builder();
    }

    public int getSatellites() {
        return satellites;
    }

    public int getHeading() {
        return heading;
    }

    public int getSpeed() {
        return speed;
    }

    @Override
    public int describeContents() {
        return 0;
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

    public int getAccuracy() {
        return accuracy;
    }

    public int getMileage() {
        return mileage;
    }

    public int getBattery() {
        return battery;
    }

    public int getSignal() {
        return signal;
    }

    public int getStatus() {
        return status;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isValid() {
        return valid;
    }

    /**
     * Each primitive is written with its own width (int, double or long) and read back with the
     * same width. Changing a field's type on only one side would misalign every read that follows.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.satellites);
        dest.writeInt(this.heading);
        dest.writeInt(this.speed);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeString(this.address);
        dest.writeInt(this.accuracy);
        dest.writeInt(this.mileage);
        dest.writeInt(this.battery);
        dest.writeInt(this.signal);
        dest.writeInt(this.status);
        dest.writeLong(this.timestamp);
        // valid is packed into one byte, where true writes 1 and false writes 0, and the reader
        // treats any non-zero byte as true.
        dest.writeByte(this.valid ? (byte) 1 : (byte) 0);
    }

    /**
     * This reverses writeToParcel field by field, and the read order must match it exactly.
     */
    protected Position(Parcel in) {
        this.satellites = in.readInt();
        this.heading = in.readInt();
        this.speed = in.readInt();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.address = in.readString();
        this.accuracy = in.readInt();
        this.mileage = in.readInt();
        this.battery = in.readInt();
        this.signal = in.readInt();
        this.status = in.readInt();
        this.timestamp = in.readLong();
        this.valid = in.readByte() != 0;
    }

    /**
     * Android looks up this static field by name to rebuild Position objects from a Parcel.
     */
    public static final Creator<Position> CREATOR = new PositionCreator();

    /**
     * Fields start at Java defaults, so any setter that is never called leaves 0, 0.0, null or
     * false. For example, building with only setLatitude and setLongitude gives speed 0, timestamp
     * 0 and valid false.
     */
    public static final class Builder {
        private int satellites;
        private int heading;
        private int speed;
        private double latitude;
        private double longitude;
        private String address;
        private int accuracy;
        private int mileage;
        private int battery;
        private int signal;
        private int status;
        private long timestamp;
        private boolean valid;

        /**
         * Because this constructor is private, builder() is the only way to get a builder.
         */
        private Builder() {
        }

        public Builder setLatitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder setSatellites(int satellites) {
            this.satellites = satellites;
            return this;
        }

        public Builder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder setAddress(String address) {
            this.address = address;
            return this;
        }

        public Builder setValid(boolean valid) {
            this.valid = valid;
            return this;
        }

        /**
         * Each call returns a new Position holding the builder's current values, so one builder
         * can produce several samples.
         */
        public Position build() {
            return new Position(this);
        }

        public Builder setLongitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public Builder setHeading(int heading) {
            this.heading = heading;
            return this;
        }

        public Builder setSpeed(int speed) {
            this.speed = speed;
            return this;
        }

        public Builder setAccuracy(int accuracy) {
            this.accuracy = accuracy;
            return this;
        }

        public Builder setMileage(int mileage) {
            this.mileage = mileage;
            return this;
        }

        public Builder setBattery(int battery) {
            this.battery = battery;
            return this;
        }

        public Builder setSignal(int signal) {
            this.signal = signal;
            return this;
        }

        public Builder setStatus(int status) {
            this.status = status;
            return this;
        }
    }

    /**
     * Used by Android through CREATOR; newArray only allocates an array of nulls of the requested
     * size.
     */
    private static final class PositionCreator implements Creator<Position> {
        @Override
        public Position createFromParcel(Parcel source) {
            return new Position(source);
        }

        @Override
        public Position[] newArray(int size) {
            return new Position[size];
        }
    }
}
