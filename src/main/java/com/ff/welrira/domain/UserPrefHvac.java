/*
 * Holds three float HVAC settings as an immutable value that is assembled through HvacBuilder and
 * can be passed between Android components as a Parcelable. Callers chain the builder setters and
 * call build, which copies the builder's fields once; afterwards the object offers getters only.
 * Parceling writes and reads the three floats in one fixed order, targetTemp, then fanLevel, then
 * airVolume, and CREATOR rebuilds instances through the Parcel constructor.
 */
package com.ff.welrira.domain;

import android.os.Parcel;
import android.os.Parcelable;

public class UserPrefHvac implements Parcelable {

    private float targetTemp;
    private float airVolume;
    private float fanLevel;

    private UserPrefHvac(HvacBuilder builder) {
        targetTemp = builder.targetTemp;
        fanLevel = builder.fanLevel;
        airVolume = builder.airVolume;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; a Parcel carries no field
     * names, so swapping two reads would silently exchange values, for example putting a fan level
     * of 3.0 into targetTemp.
     */
    protected UserPrefHvac(Parcel in) {
        targetTemp = in.readFloat();
        fanLevel = in.readFloat();
        airVolume = in.readFloat();
    }

    public static HvacBuilder builder() {
        return new HvacBuilder();
    }

    public float getFanLevel() {
        return fanLevel;
    }

    public float getAirVolume() {
        return airVolume;
    }

    public float getTargetTemp() {
        return targetTemp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(targetTemp);
        dest.writeFloat(fanLevel);
        dest.writeFloat(airVolume);
    }

    public static final Parcelable.Creator<UserPrefHvac> CREATOR = new Creator<UserPrefHvac>() {
        public UserPrefHvac createFromParcel(Parcel in) {
            return new UserPrefHvac(in);
        }

        public UserPrefHvac[] newArray(int size) {
            return new UserPrefHvac[size];
        }

    };

    /**
     * Any setter left uncalled leaves its float at 0.0f, so build never fails and an unset setting
     * reads back as zero.
     */
    public static class HvacBuilder {
        private float airVolume;
        private float fanLevel;
        private float targetTemp;

        private HvacBuilder() {
        }

        private HvacBuilder(UserPrefHvac userPrefHvac) {
            targetTemp = userPrefHvac.getTargetTemp();
            fanLevel = userPrefHvac.getFanLevel();
            airVolume = userPrefHvac.getAirVolume();
        }

        public HvacBuilder setAirVolume(float airVolume) {
            this.airVolume = airVolume;
            return this;
        }

        public HvacBuilder setFanLevel(float fanLevel) {
            this.fanLevel = fanLevel;
            return this;
        }

        public HvacBuilder setTargetTemp(float targetTemp) {
            this.targetTemp = targetTemp;
            return this;
        }

        public UserPrefHvac build() {
            return new UserPrefHvac(this);
        }
    }
}
