/*
 * Records a signed-in user's name and refresh token with a timestamp in epoch milliseconds. The
 * two-argument builder stamps System.currentTimeMillis(), and the three-argument one takes the
 * caller's value. An instance can become ContentValues for a database row or be parceled. All
 * three fields are final, so changing them means building a new instance.
 */
package com.ff.welrira.domain;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

public class LoginUser implements Parcelable {
    private final String username;
    private final String refreshToken;
    /**
     * A boxed Long so that it can be null; writeValue and readValue carry that null across the
     * parcel.
     */
    private final Long timestamp;

    private LoginUser(Builder builder) {
        this.username = builder.username;
        this.refreshToken = builder.refreshToken;
        this.timestamp = builder.timestamp;
    }

    public static Builder builder(String username, String refreshToken) {
        return new Builder(username, refreshToken, System.currentTimeMillis());
    }

    /**
     * Keeps the given timestamp as it is, null included, instead of the current time.
     */
    public static Builder builder(String username, String refreshToken, Long timestamp) {
        return new Builder(username, refreshToken, timestamp);
    }

    public String getUsername() {
        return username;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    /**
     * The column keys are the literal names username, refreshtoken and timestamp, so a table
     * reading this row must spell them the same way.
     */
    public ContentValues toContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("username", username);
        contentValues.put("refreshtoken", refreshToken);
        contentValues.put("timestamp", System.currentTimeMillis());
        return contentValues;
    }

    protected LoginUser(Parcel in) {
        username = in.readString();
        refreshToken = in.readString();
        // readValue returns Object, so the cast relies on writeToParcel having written a Long or
        // null here.
        timestamp = (Long) in.readValue(Long.class.getClassLoader());
    }

    public static final Creator<LoginUser> CREATOR = new Creator<LoginUser>() {
        @Override
        public LoginUser createFromParcel(Parcel in) {
            return new LoginUser(in);
        }

        @Override
        public LoginUser[] newArray(int size) {
            return new LoginUser[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(username);
        dest.writeString(refreshToken);
        dest.writeValue(timestamp);
    }

    public static final class Builder {
        private final String username;
        private final String refreshToken;
        private final Long timestamp;

        private Builder(String username, String refreshToken, Long timestamp) {
            this.username = username;
            this.refreshToken = refreshToken;
            this.timestamp = timestamp;
        }

        public LoginUser build() {
            return new LoginUser(this);
        }
    }
}
