package com.ff.welrira.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Every field is settable through the builder. toBuilder seeds a new builder from an existing
 * instance so single fields can be changed.
 */
public class Credential implements Parcelable {
    private String accessKey;
    private int type;
    private String secret;
    private String region;
    private String endpoint;
    private String vendor;
    private long expiresAt;
    private String sessionToken;
    private List<String> scopes;
    private String userId;

    public static Builder builder(){
        return new Builder();
    }

    public static Builder toBuilder(Credential credential){
        return new Builder(credential);
    }

    private Credential(Builder builder) {
        accessKey = builder.accessKey;
        type = builder.type;
        secret = builder.secret;
        region = builder.region;
        endpoint = builder.endpoint;
        vendor = builder.vendor;
        expiresAt = builder.expiresAt;
        sessionToken = builder.sessionToken;
        scopes = builder.scopes;
    }

    protected Credential(Parcel in) {
        accessKey = in.readString();
        type = in.readInt();
        secret = in.readString();
        region = in.readString();
        endpoint = in.readString();
        vendor = in.readString();
        expiresAt = in.readLong();
        sessionToken = in.readString();
        // scopes is read as a String ArrayList, pairing with writeStringList in writeToParcel.
        scopes = in.createStringArrayList();
        userId = in.readString();
    }

    public static final Creator<Credential> CREATOR = new Creator<Credential>() {
        @Override
        public Credential createFromParcel(Parcel in) {
            return new Credential(in);
        }

        @Override
        public Credential[] newArray(int size) {
            return new Credential[size];
        }
    };

    public long getExpiresAt() {
        return expiresAt;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public int getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getSecret() {
        return secret;
    }

    public String getRegion() {
        return region;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getVendor() {
        return vendor;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public List<String> getScopes() {
        return scopes;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order: accessKey, type, secret, region, endpoint, vendor, expiresAt as a long,
        // sessionToken, scopes, userId. The Parcel constructor reads in the same sequence, so a new field
        // must go at the same position in both.
        dest.writeString(accessKey);
        dest.writeInt(type);
        dest.writeString(secret);
        dest.writeString(region);
        dest.writeString(endpoint);
        dest.writeString(vendor);
        dest.writeLong(expiresAt);
        dest.writeString(sessionToken);
        dest.writeStringList(scopes);
        dest.writeString(userId);
    }

    /**
     * {@code Credential} builder static inner class.
     */
    public  static final class Builder {
        private String accessKey;
        private int type;
        private String secret;
        private String region;
        private String endpoint;
        private String vendor;
        private long expiresAt;
        private String sessionToken;
        private List<String> scopes;

        /**
         * Both this public constructor and builder() start with all fields at null or 0.
         */
        public Builder() {
        }
        /**
         * Copies the eight string and number fields and the scopes list through the getters. A new
         * field needs a line here as well as in both parcel methods.
         */
        public Builder(Credential credential) {
            accessKey = credential.getAccessKey();
            type = credential.getType();
            secret = credential.getSecret();
            region = credential.getRegion();
            endpoint = credential.getEndpoint();
            vendor = credential.getVendor();
            expiresAt = credential.getExpiresAt();
            sessionToken = credential.getSessionToken();
            scopes = credential.getScopes();
        }


        public Builder setType(int val) {
            type = val;
            return this;
        }

        public Builder setExpiresAt(long val) {
            expiresAt = val;
            return this;
        }

        public Builder setSessionToken(String val) {
            sessionToken = val;
            return this;
        }

        public Builder setScopes(List<String> val) {
            scopes = val;
            return this;
        }

        public Credential build() {
            return new Credential(this);
        }

        public Builder setAccessKey(String val) {
            accessKey = val;
            return this;
        }

        public Builder setSecret(String val) {
            secret = val;
            return this;
        }

        public Builder setRegion(String val) {
            region = val;
            return this;
        }

        public Builder setEndpoint(String val) {
            endpoint = val;
            return this;
        }

        public Builder setVendor(String val) {
            vendor = val;
            return this;
        }

    }
}
