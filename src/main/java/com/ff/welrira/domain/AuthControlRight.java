package com.ff.welrira.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.ff.welrira.common.CloudUtils;

/**
 * 权限控制
 */
public class AuthControlRight implements Parcelable {

    /**
     * 权限控制的token --- 一般为设备id
     */

    private  String token;

    /**
     * 权限控制的作用域
     */
    private  final String resource;

    /**
     * 权限控制的资源标识符(日志可以用包名等)
     */
    private  final String action;

    /**
     * The parameters are (action, resource), but Builder takes (resource, action); keep the swap
     * in mind when editing either signature.
     */
    public static Builder newBuilder(String action,String resource){
        return new Builder(resource,action);
    }

    public String getToken() {
        return token;
    }

    private AuthControlRight(Builder builder) {
        this.resource = builder.resource;
        this.action =  builder.action;
        // The token is the device id at the moment build() runs.
        this.token = CloudUtils.getDeviceId();
    }

    protected AuthControlRight(Parcel in) {
        // The Parcel carries resource and then action, in the same order both ways. The token is
        // set only on the builder path.
        resource = in.readString();
        action = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(resource);
        dest.writeString(action);
    }

    public static final Creator<AuthControlRight> CREATOR = new Creator<AuthControlRight>() {
        @Override
        public AuthControlRight createFromParcel(Parcel in) {
            return new AuthControlRight(in);
        }

        @Override
        public AuthControlRight[] newArray(int size) {
            return new AuthControlRight[size];
        }
    };

    public String getResource() {
        return resource;
    }

    public String getAction() {
        return action;
    }

    public static final class Builder {
        private final String resource;
        private final String action;


        private Builder(String resource,String action) {
            this.resource = resource;
            this.action = action;
        }

        public AuthControlRight build() {
            return new AuthControlRight(this);
        }
    }
}
