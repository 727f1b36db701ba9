package com.ff.welrira.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 白名单查询条件
 */
public class AppWhiteListQuery implements Parcelable {
    /**
     * 包名
     */
    private String packageName;

    /**
     * 应用名称
     */
    private String appName;


    /**
     * Instances come only from this builder or from a Parcel. Unset fields stay null, and
     * writeString/readString carry null through.
     */
    public static Builder builder(){
        return new Builder();
    }

    private AppWhiteListQuery(Builder builder) {
        this.packageName = builder.packageName;
        this.appName = builder.appName;

    }

    protected AppWhiteListQuery(Parcel in) {
        // Reads must follow writeToParcel's order: packageName, then appName.
        packageName = in.readString();
        appName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(appName);
    }

    public static final Creator<AppWhiteListQuery> CREATOR = new Creator<AppWhiteListQuery>() {
        @Override
        public AppWhiteListQuery createFromParcel(Parcel in) {
            return new AppWhiteListQuery(in);
        }

        @Override
        public AppWhiteListQuery[] newArray(int size) {
            return new AppWhiteListQuery[size];
        }
    };

    public static final class Builder {
        private String packageName;
        private String appName;

        private Builder() {
        }


        public Builder setPackageName(String val) {
            packageName = val;
            return this;
        }

        public AppWhiteListQuery build() {
            return new AppWhiteListQuery(this);
        }

        public Builder setAppName(String val) {
            appName = val;
            return this;
        }
    }
}
