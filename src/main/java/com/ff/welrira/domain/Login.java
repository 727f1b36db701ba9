/*
 * Carries a username and password for a sign-in request, together with a client type that is
 * always the literal "vehicle". An instance can be made directly with the public constructor or
 * through the Builder, and it is parceled as the two strings only.
 */
package com.ff.welrira.domain;

import android.os.Parcel;
import android.os.Parcelable;

public class Login implements Parcelable {
    private String username;
    private String password;
    /**
     * Not written to the parcel. As a final field with an initializer, it is set again on every
     * construction path, including the Parcel constructor.
     */
    private final String clientType = "vehicle";

    public Login(String username, String password) {
        this.username = username;
        this.password = password;
    }

    private Login(Builder builder) {
        this.username = builder.username;
        this.password = builder.password;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getClientType() {
        return clientType;
    }

    /**
     * Reads username, then password, the same order in which writeToParcel writes them.
     */
    protected Login(Parcel in) {
        username = in.readString();
        password = in.readString();
    }

    public static final Creator<Login> CREATOR = new Creator<Login>() {
        @Override
        public Login createFromParcel(Parcel in) {
            return new Login(in);
        }

        @Override
        public Login[] newArray(int size) {
            return new Login[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(username);
        dest.writeString(password);
    }

    public static final class Builder {
        private String username;
        private String password;

        private Builder() {
        }

        public Builder setUsername(String username) {
            this.username = username;
            return this;
        }

        public Builder setPassword(String password) {
            this.password = password;
            return this;
        }

        /**
         * No field is checked before building, so any value never set stays null.
         */
        public Login build() {
            return new Login(this);
        }
    }
}
