/*
 * Carries a warning's code, title, timestamp, location, detail and a string map of extras, created
 * through builder() and sent between processes as a Parcelable. The extras map is flattened on
 * write into a count followed by alternating key and value strings, and rebuilt on read into a new
 * HashMap of that size.
 */
package com.ff.welrira.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class VehicleWarning implements Parcelable {
    private String code;
    private String title;
    private long timestamp;
    private String location;
    private String detail;
    private Map<String, String> extras;

    private VehicleWarning(Builder builder) {
        code = builder.code;
        title = builder.title;
        timestamp = builder.timestamp;
        location = builder.location;
        detail = builder.detail;
        extras = builder.extras;
    }

    /**
     * Field order must match writeToParcel: five scalar fields, then the entry count and that many
     * key/value pairs.
     */
    protected VehicleWarning(Parcel in) {
        code = in.readString();
        title = in.readString();
        timestamp = in.readLong();
        location = in.readString();
        detail = in.readString();
        // A count of 0 still creates a map, so an unparceled warning never has null extras.
        int size = in.readInt();
        // Capacity is only a hint; e.g. size 2 reads four strings, k1 v1 k2 v2, into the map.
        extras = new HashMap<String, String>(size);
        for (int i = 0; i < size; i++) {
            String k = in.readString();
            String v = in.readString();
            extras.put(k, v);
        }
    }

    public static final Creator<VehicleWarning> CREATOR = new Creator<VehicleWarning>() {
        @Override
        public VehicleWarning createFromParcel(Parcel in) {
            return new VehicleWarning(in);
        }

        @Override
        public VehicleWarning[] newArray(int size) {
            return new VehicleWarning[size];
        }
    };

    /**
     * Every setter is optional; unset strings and extras stay null and timestamp stays 0.
     */
    public static final class Builder {
        private String code;
        private String title;
        private long timestamp;
        private String location;
        private String detail;
        private Map<String, String> extras;

        private Builder() {
        }

        public Builder setTimestamp(long val) {
            timestamp = val;
            return this;
        }

        public Builder setCode(String val) {
            code = val;
            return this;
        }


        /**
         * The map is stored by reference. A null map is parceled as an empty one.
         */
        public Builder setExtras(Map<String, String> val) {
            extras = val;
            return this;
        }

        /**
         * May be called repeatedly; each call produces a separate warning from the current values.
         */
        public VehicleWarning build() {
            return new VehicleWarning(this);
        }

        public Builder setTitle(String val) {
            title = val;
            return this;
        }

        public Builder setLocation(String val) {
            location = val;
            return this;
        }

        public Builder setDetail(String val) {
            detail = val;
            return this;
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getLocation() {
        return location;
    }

    public String getDetail() {
        return detail;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(title);
        dest.writeLong(timestamp);
        dest.writeString(location);
        dest.writeString(detail);
        // Count goes first so the reader knows how many pairs follow; e.g. {a=b} writes 1, "a",
        // "b".
        dest.writeInt(extras == null ? 0 : extras.size());
        // Returning after writing 0 matches what the reader expects: no pairs follow.
        if (extras == null) return;
        // Entries go out in the sender map's iteration order, and the reader's HashMap may iterate
        // them differently.
        for (Map.Entry<String, String> entry : extras.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
    }
}
