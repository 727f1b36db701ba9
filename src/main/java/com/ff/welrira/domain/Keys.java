/*
 * Holds five optional enum settings and moves them between Android components as a Parcelable. A
 * Builder collects the values, build copies them into an instance, and toBuilder starts a builder
 * from an existing instance. Each enum travels as its ordinal, with -1 for null, in the same
 * five-slot order on write and read. Both the enum declaration order and this field order must
 * therefore match on both sides.
 */
package com.ff.welrira.domain;

import android.os.Parcel;
import android.os.Parcelable;

public class Keys implements Parcelable {

    private DistanceLimit keyType;

    private DrivingMode keyUsage;

    private KeyAccessLevel keyState;

    private SpeedLimit algorithm;

    private TimeRange format;

    private Keys(Builder builder) {
        this.keyType = builder.keyType;
        this.keyUsage = builder.keyUsage;
        this.keyState = builder.keyState;
        this.algorithm = builder.algorithm;
        this.format = builder.format;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Passing null throws NullPointerException, because Builder(Keys) calls each getter on its
     * argument.
     */
    public static Builder toBuilder(Keys keys) {
        return new Builder(keys);
    }

    public DistanceLimit getKeyType() {
        return keyType;
    }

    public DrivingMode getKeyUsage() {
        return keyUsage;
    }

    public KeyAccessLevel getKeyState() {
        return keyState;
    }

    public SpeedLimit getAlgorithm() {
        return algorithm;
    }

    public TimeRange getFormat() {
        return format;
    }

    protected Keys(Parcel in) {
        // Each slot is -1 for a null field or an index into that enum's values(); e.g. 0 maps to
        // the first declared constant. An index at or beyond the number of constants throws
        // ArrayIndexOutOfBoundsException.
        int tmpKeyType = in.readInt();
        this.keyType = tmpKeyType == -1 ? null : DistanceLimit.values()[tmpKeyType];
        int tmpKeyUsage = in.readInt();
        this.keyUsage = tmpKeyUsage == -1 ? null : DrivingMode.values()[tmpKeyUsage];
        int tmpKeyState = in.readInt();
        this.keyState = tmpKeyState == -1 ? null : KeyAccessLevel.values()[tmpKeyState];
        int tmpAlgorithm = in.readInt();
        this.algorithm = tmpAlgorithm == -1 ? null : SpeedLimit.values()[tmpAlgorithm];
        int tmpFormat = in.readInt();
        this.format = tmpFormat == -1 ? null : TimeRange.values()[tmpFormat];
    }

    public static final Creator<Keys> CREATOR = new Creator<Keys>() {
        @Override
        public Keys createFromParcel(Parcel in) {
            return new Keys(in);
        }

        @Override
        public Keys[] newArray(int size) {
            return new Keys[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor: keyType, keyUsage, keyState, algorithm,
        // format.
        dest.writeInt(this.keyType == null ? -1 : this.keyType.ordinal());
        dest.writeInt(this.keyUsage == null ? -1 : this.keyUsage.ordinal());
        dest.writeInt(this.keyState == null ? -1 : this.keyState.ordinal());
        dest.writeInt(this.algorithm == null ? -1 : this.algorithm.ordinal());
        dest.writeInt(this.format == null ? -1 : this.format.ordinal());
    }


    public static final class Builder {
        private DistanceLimit keyType;

        private DrivingMode keyUsage;

        private KeyAccessLevel keyState;

        private SpeedLimit algorithm;

        private TimeRange format;

        private Builder() {
        }

        /**
         * This constructor is public, so callers can copy an instance here or through toBuilder;
         * both give the same five values.
         */
        public Builder(Keys keys) {
            this.keyType = keys.getKeyType();
            this.keyUsage = keys.getKeyUsage();
            this.keyState = keys.getKeyState();
            this.algorithm = keys.getAlgorithm();
            this.format = keys.getFormat();
        }

        public Builder setKeyType(DistanceLimit keyType) {
            this.keyType = keyType;
            return this;
        }

        public Builder setKeyUsage(DrivingMode keyUsage) {
            this.keyUsage = keyUsage;
            return this;
        }

        public Builder setKeyState(KeyAccessLevel keyState) {
            this.keyState = keyState;
            return this;
        }

        public Builder setAlgorithm(SpeedLimit algorithm) {
            this.algorithm = algorithm;
            return this;
        }

        public Builder setFormat(TimeRange format) {
            this.format = format;
            return this;
        }

        public Keys build() {
            return new Keys(this);
        }
    }

}
