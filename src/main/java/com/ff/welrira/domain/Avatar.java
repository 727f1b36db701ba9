package com.ff.welrira.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Parcel holds just the url, which may be null.
 */
public class Avatar implements Parcelable {

    private String url; // 头像图片路径

    /**
     * The builder is the only public way to create one; an unset url stays null.
     */
    public static Builder builder() {
        return new Builder();
    }

    private Avatar(Builder builder) {
        this.url = builder.url;
    }

    protected Avatar(Parcel in) {
        url = in.readString();
    }

    public static final Creator<Avatar> CREATOR = new Creator<Avatar>() {
        @Override
        public Avatar createFromParcel(Parcel in) {
            return new Avatar(in);
        }

        @Override
        public Avatar[] newArray(int size) {
            return new Avatar[size];
        }
    };

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
    }

    /**
     * {@code Avatar} builder static inner class.
     */
    public static final class Builder {

        private String url;

        private Builder() {
        }


        public Builder setUrl(String val) {
            url = val;
            return this;
        }

        public Avatar build() {
            return new Avatar(this);
        }
    }
}
