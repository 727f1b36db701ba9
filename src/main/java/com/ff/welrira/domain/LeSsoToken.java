/*
 * Pairs an access token string with an optional Device and parcels both, nesting the Device
 * through its own Parcelable support. The token is fixed when builder(accessToken) creates the
 * Builder, and the device is added with setDevice before build.
 */
package com.ff.welrira.domain;

import android.os.Parcel;
import android.os.Parcelable;

public class LeSsoToken implements Parcelable {
    private final String accessToken;
    private Device device;

    private LeSsoToken(Builder builder) {
        this.accessToken = builder.accessToken;
        this.device = builder.device;
    }

    public static Builder builder(String accessToken) {
        return new Builder(accessToken);
    }

    public String getAccessToken() {
        return accessToken;
    }

    protected LeSsoToken(Parcel in) {
        accessToken = in.readString();
        // Device's class loader is passed so that the nested Device's CREATOR can be found. A
        // device that writeParcelable wrote as null comes back as null.
        device = in.readParcelable(Device.class.getClassLoader());
    }

    public static final Creator<LeSsoToken> CREATOR = new Creator<LeSsoToken>() {
        @Override
        public LeSsoToken createFromParcel(Parcel in) {
            return new LeSsoToken(in);
        }

        @Override
        public LeSsoToken[] newArray(int size) {
            return new LeSsoToken[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accessToken);
        // Passes flags on to the nested Device's writeToParcel; the reader must call
        // readParcelable at the same position.
        dest.writeParcelable(device, flags);
    }

    public static final class Builder {
        private final String accessToken;
        private Device device;

        private Builder(String accessToken) {
            this.accessToken = accessToken;
        }

        public Builder setDevice(Device device) {
            this.device = device;
            return this;
        }

        public LeSsoToken build() {
            return new LeSsoToken(this);
        }
    }
}
