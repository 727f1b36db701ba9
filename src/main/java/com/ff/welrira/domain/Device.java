/*
 * Carries a device's identifying strings plus a free-form property map, built through a fluent
 * Builder and passed between Android components as a Parcelable. The Builder's constructor fills
 * deviceType from CloudUtils.getDeviceId(), and no setter changes it, so every built Device
 * carries that value. writeToParcel and the Parcel constructor must keep the same layout: five
 * strings in field order, a count, then that many key/value pairs.
 */
package com.ff.welrira.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.ff.welrira.common.CloudUtils;

import java.util.HashMap;
import java.util.Map;

public class Device implements Parcelable {
    private String deviceId;
    private String deviceType;
    private String deviceName;
    private String model;
    private String version;
    /**
     * The Builder hands this map over by reference, so later changes to the map given to
     * setProperties show through getProperties; after unparceling it is a fresh HashMap.
     */
    private Map<String, Object> properties;

    private Device(Builder builder) {
        this.deviceId = builder.deviceId;
        this.deviceType = builder.deviceType;
        this.deviceName = builder.deviceName;
        this.model = builder.model;
        this.version = builder.version;
        this.properties = builder.properties;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * A null device yields an empty builder. deviceType is not copied; the new builder takes it
     * from CloudUtils.getDeviceId() again. properties is the same map object as the source's, so
     * edits through either Device affect both.
     */
    public static Builder toBuilder(Device device) {
        return device == null
                ? new Builder()
                : new Builder().setDeviceId(device.getDeviceId())
                               .setDeviceName(device.getDeviceName())
                               .setModel(device.getModel())
                               .setVersion(device.getVersion())
                               .setProperties(device.getProperties());
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getModel() {
        return model;
    }

    public String getVersion() {
        return version;
    }

    public Map<String, Object> getProperties() {
        return properties;
    }

    protected Device(Parcel in) {
        deviceId = in.readString();
        deviceType = in.readString();
        deviceName = in.readString();
        model = in.readString();
        version = in.readString();
        // Reads the count that writeToParcel wrote. A null map was written as 0, so it comes back
        // as an empty map rather than null.
        int size = in.readInt();
        properties = new HashMap<>(size);
        // Each pair is a key string followed by a value read with readValue, mirroring the loop in
        // writeToParcel; e.g. a count of 2 reads key, value, key, value.
        for (int i = 0; i < size; i++) properties.put(in.readString(), in.readValue(Object.class.getClassLoader()));
    }

    public static final Creator<Device> CREATOR = new Creator<Device>() {
        @Override
        public Device createFromParcel(Parcel in) {
            return new Device(in);
        }

        @Override
        public Device[] newArray(int size) {
            return new Device[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceId);
        dest.writeString(deviceType);
        dest.writeString(deviceName);
        dest.writeString(model);
        dest.writeString(version);
        // For a null map this writes 0 and returns, so the reader's loop runs zero times.
        dest.writeInt(properties == null ? 0 : properties.size());
        if (properties == null) return;
        for (Map.Entry<String, Object> entry : properties.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeValue(entry.getValue());
        }
    }

    public static final class Builder {
        private String deviceId;
        private String deviceType;
        private String deviceName;
        private String model;
        private String version;
        private Map<String, Object> properties;

        private Builder() {
            this.deviceType = CloudUtils.getDeviceId();
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setDeviceName(String deviceName) {
            this.deviceName = deviceName;
            return this;
        }

        public Builder setModel(String model) {
            this.model = model;
            return this;
        }

        public Builder setVersion(String version) {
            this.version = version;
            return this;
        }

        public Builder setProperties(Map<String, Object> properties) {
            this.properties = properties;
            return this;
        }

        public Device build() {
            return new Device(this);
        }
    }
}
