package com.selvanix.sdk.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The caller's layout for the login screen: layout, web view container, back button and title view ids.
 */
public class XMLoginConfig implements Parcelable {
    private int layoutId;
    private int containerId;
    private int backButtonId;
    private int titleViewId;

    public static final Creator<XMLoginConfig> CREATOR = new Creator<XMLoginConfig>() {
        @Override
        public XMLoginConfig createFromParcel(Parcel in) {
            return new XMLoginConfig(in);
        }

        @Override
        public XMLoginConfig[] newArray(int size) {
            return new XMLoginConfig[size];
        }
    };

    protected XMLoginConfig(Parcel in) {
        layoutId = in.readInt();
        containerId = in.readInt();
        backButtonId = in.readInt();
        titleViewId = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(layoutId);
        dest.writeInt(containerId);
        dest.writeInt(backButtonId);
        dest.writeInt(titleViewId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public int getContainerId() {
        return containerId;
    }

    public int getBackButtonId() {
        return backButtonId;
    }

    public int getTitleViewId() {
        return titleViewId;
    }
}
