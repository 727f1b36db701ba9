/*
 * Wraps a token string with a primitive long timestamp; both are final and set through the
 * Builder. builder takes the two values, and toBuilder copies them from an existing token. The
 * parcel holds the timestamp and then the token, and they are read back in the same order.
 */
package com.ff.welrira.domain;

import android.os.Parcel;
import android.os.Parcelable;

public class MSRToken implements Parcelable {
    /**
     * A primitive long, so it is never null.
     */
    private final long timestamp;
    private final String token;

    private MSRToken(Builder builder) {
        this.timestamp = builder.timestamp;
        this.token = builder.token;
    }

    public static Builder builder(long timestamp, String token) {
        return new Builder(timestamp, token);
    }

    /**
     * Passing null throws NullPointerException when the Builder reads the fields.
     */
    public static Builder toBuilder(MSRToken msrToken) {
        return new Builder(msrToken);
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getToken() {
        return token;
    }

    protected MSRToken(Parcel in) {
        timestamp = in.readLong();
        token = in.readString();
    }

    public static final Creator<MSRToken> CREATOR = new Creator<MSRToken>() {
        @Override
        public MSRToken createFromParcel(Parcel in) {
            return new MSRToken(in);
        }

        @Override
        public MSRToken[] newArray(int size) {
            return new MSRToken[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(timestamp);
        dest.writeString(token);
    }

    public static final class Builder {
        private final long timestamp;
        private final String token;

        private Builder(long timestamp, String token) {
            this.timestamp = timestamp;
            this.token = token;
        }

        /**
         * Reads the private fields directly. Because the builder's fields are final as well, a
         * copy builder can only rebuild an equal token.
         */
        private Builder(MSRToken msrToken) {
            this.timestamp = msrToken.timestamp;
            this.token = msrToken.token;
        }

        public MSRToken build() {
            return new MSRToken(this);
        }
    }
}
