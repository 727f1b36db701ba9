package com.ff.welrira.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Battery implements Parcelable {
    private final int capacity;//电池容量
    private final int voltage;//电池电压
    private final List<Integer> readings;//当前电池读数
    private String serialNumber;//电池序列号
    private final int cycleCount;//循环次数

    private final int health;

    /**
     * capacity, voltage, readings, cycleCount and health are required up front; only serialNumber
     * has a setter.
     */
    public static Builder builder(int capacity, int voltage, List<Integer> readings, int cycleCount, int health){
        return new Builder(capacity,
                voltage,
                readings,
                cycleCount, health);
    }

    private Battery(Builder builder) {
        capacity = builder.capacity;
        voltage = builder.voltage;
        // The list is kept by reference, so later changes made through the caller's list show
        // through getReadings().
        readings = builder.readings;
        serialNumber = builder.serialNumber;
        cycleCount = builder.cycleCount;
        health = builder.health;
    }

    protected Battery(Parcel in) {
        capacity = in.readInt();
        voltage = in.readInt();
        // Reading always yields a fresh ArrayList, filled using the Integer class loader.
        readings = new ArrayList<>();
        in.readList(readings,Integer.class.getClassLoader());
        serialNumber = in.readString();
        cycleCount = in.readInt();
        health = in.readInt();
    }

    public static final Creator<Battery> CREATOR = new Creator<Battery>() {
        @Override
        public Battery createFromParcel(Parcel in) {
            return new Battery(in);
        }

        @Override
        public Battery[] newArray(int size) {
            return new Battery[size];
        }
    };

    public int getHealth() {
        return health;
    }

    public int getCapacity() {
        return capacity;
    }

    public int getVoltage() {
        return voltage;
    }

    public List<Integer> getReadings() {
        return readings;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public int getCycleCount() {
        return cycleCount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor: capacity, voltage, readings,
        // serialNumber, cycleCount, health.
        dest.writeInt(capacity);
        dest.writeInt(voltage);
        dest.writeList(readings);
        dest.writeString(serialNumber);
        dest.writeInt(cycleCount);
        dest.writeInt(health);
    }

    /**
     * {@code Battery} builder static inner class.
     */
    public static final class Builder {
        private final int capacity;
        private final int voltage;
        private final List<Integer> readings;
        private String serialNumber;
        private final int cycleCount;
        private final int health;

        private Builder(int capacity, int voltage, List<Integer> readings, int cycleCount, int health) {
            this.capacity = capacity;
            this.voltage = voltage;
            this.readings = readings;
            this.cycleCount = cycleCount;
            this.health = health;
        }


        public Builder setSerialNumber(String val) {
            serialNumber = val;
            return this;
        }

        public Battery build() {
            return new Battery(this);
        }
    }
}
