/*
 * Holds one vehicle record as a value that can cross Android component or process boundaries in a
 * Parcel. Instances come from three places: PostSaleVehicleBuilder through newBuilder with seven
 * fields preset, the same builder through toBuilder to copy an existing vehicle, and the Parcel
 * constructor that CREATOR calls. writeToParcel and the Parcel constructor must keep the same
 * field order, because a Parcel carries values without field names. Apart from setExtras, a built
 * vehicle offers only getters.
 */
package com.ff.welrira.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class PostSaleVehicle implements Parcelable {

    /**
     * Android finds this public static field by its name when it unparcels a PostSaleVehicle.
     * createFromParcel hands off to the Parcel constructor, and newArray only allocates an array
     * of nulls.
     */
    public static final Creator<PostSaleVehicle> CREATOR = new Creator<PostSaleVehicle>() {
        @Override
        public PostSaleVehicle createFromParcel(Parcel in) {
            return new PostSaleVehicle(in);
        }

        @Override
        public PostSaleVehicle[] newArray(int size) {
            return new PostSaleVehicle[size];
        }
    };
    private String vin;
    private String vehicleModel;
    private String brand;
    private String seriesName;
    private String engineNo;
    private String color;
    private String orderNo;
    private String saleStatus;
    private String remark;
    /**
     * Both constructors assign this field, so the false initializer is always overwritten before
     * the object is used.
     */
    private boolean enabled = false;
    /**
     * Free-form string pairs. This is null when built without withExtras, and writeToParcel treats
     * null as an empty map.
     */
    private Map<String, String> extras;
    private long createTime;
    private long expireTime;
    private long updateTime;

    /**
     * Reads the fields in exactly the order writeToParcel writes them. remark is read last, not in
     * declaration order, because writeToParcel writes it last.
     */
    protected PostSaleVehicle(Parcel in) {
        vin = in.readString();
        vehicleModel = in.readString();
        brand = in.readString();
        seriesName = in.readString();
        engineNo = in.readString();
        color = in.readString();
        orderNo = in.readString();
        saleStatus = in.readString();
        // Each boolean takes one byte. Any nonzero byte reads as true, and writeToParcel only
        // writes 0 or 1.
        enabled = in.readByte() != 0;
        // The pair count comes first, then that many key and value strings. For example, extras
        // {"a":"1","b":"2"} arrive as 2, "a", "1", "b", "2". The map is always rebuilt as a new
        // HashMap, so a vehicle written with null extras reads back with an empty map.
        final int size = in.readInt();
        extras = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            final String key = in.readString();
            final String value = in.readString();
            // If a key repeats, the last value read wins. HashMap accepts null keys and values, so
            // null strings from the Parcel are kept.
            extras.put(key, value);
        }
        createTime = in.readLong();
        expireTime = in.readLong();
        updateTime = in.readLong();
        remark = in.readString();
    }

    /**
     * Copies every builder field by reference. The extras map is the same instance the builder
     * held, so a change made to it through either object shows in both.
     */
    private PostSaleVehicle(PostSaleVehicleBuilder builder) {
        vin = builder.vin;
        vehicleModel = builder.vehicleModel;
        brand = builder.brand;
        seriesName = builder.seriesName;
        engineNo = builder.engineNo;
        color = builder.color;
        orderNo = builder.orderNo;
        saleStatus = builder.saleStatus;
        remark = builder.remark;
        extras = builder.extras;
        createTime = builder.createTime;
        expireTime = builder.expireTime;
        updateTime = builder.updateTime;
        enabled = builder.enabled;
    }

    /**
     * Returns a builder preset with the values of the given vehicle.
     */
    public static PostSaleVehicleBuilder toBuilder(PostSaleVehicle me) {
        return new PostSaleVehicleBuilder(me);
    }

    /**
     * The seven arguments preset the builder. vin, vehicleModel, brand, extras and the three times
     * stay null or 0 until their with-methods are called.
     */
    public static PostSaleVehicleBuilder newBuilder(String seriesName, String engineNo, String color, String orderNo, String saleStatus, String remark, boolean enabled) {
        return new PostSaleVehicleBuilder(seriesName, engineNo, color, orderNo, saleStatus, remark, enabled);
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    /**
     * Replaces the map reference only. Builders made earlier with toBuilder keep the previous map.
     */
    public void setExtras(Map<String, String> extras) {
        this.extras = extras;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    /**
     * No file descriptors are written, so the content flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getVin() {
        return vin;
    }

    public String getVehicleModel() {
        return vehicleModel;
    }

    public String getBrand() {
        return brand;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public String getEngineNo() {
        return engineNo;
    }

    public String getColor() {
        return color;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getSaleStatus() {
        return saleStatus;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * The field order here is the wire format that the Parcel constructor reads back. Adding,
     * removing or reordering a write needs the same change there, or every later field is read
     * from the wrong position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(vin);
        dest.writeString(vehicleModel);
        dest.writeString(brand);
        dest.writeString(seriesName);
        dest.writeString(engineNo);
        dest.writeString(color);
        dest.writeString(orderNo);
        dest.writeString(saleStatus);
        dest.writeByte((byte) (enabled ? 1 : 0));
        // A null map is written as an empty one with count 0, so the reader always finds a count.
        // The HashMap's iteration order decides the pair order, which the reader does not rely on.
        final Map<String, String> pairs = extras != null ? extras : new HashMap<String, String>();
        dest.writeInt(pairs.size());
        for (Map.Entry<String, String> s : pairs.entrySet()) {
            dest.writeString(s.getKey());
            dest.writeString(s.getValue());
        }
        dest.writeLong(createTime);
        dest.writeLong(expireTime);
        dest.writeLong(updateTime);
        dest.writeString(remark);
    }

    /**
     * A mutable, chainable builder: each with-method sets one field and returns this. build can be
     * called repeatedly, and each call makes a separate vehicle that shares the builder's field
     * values, including the same extras map.
     */
    public static final class PostSaleVehicleBuilder {
        private String vin;
        private String vehicleModel;
        private String brand;
        private String seriesName;
        private String engineNo;
        private String color;
        private String orderNo;
        private String saleStatus;
        private String remark;
        private Map<String, String> extras;
        private long createTime;
        private long expireTime;
        private long updateTime;
        private boolean enabled;

        /**
         * Copies all fourteen fields through the source vehicle's getters. extras is shared, not
         * copied, so editing the map through this builder also edits the source vehicle.
         */
        public PostSaleVehicleBuilder(PostSaleVehicle that) {
            this.seriesName = that.getSeriesName();
            this.engineNo = that.getEngineNo();
            this.color = that.getColor();
            this.orderNo = that.getOrderNo();
            this.saleStatus = that.getSaleStatus();
            this.remark = that.getRemark();
            this.enabled = that.isEnabled();
            this.vin = that.getVin();
            this.vehicleModel = that.getVehicleModel();
            this.brand = that.getBrand();
            this.extras = that.getExtras();
            this.createTime = that.getCreateTime();
            this.expireTime = that.getExpireTime();
            this.updateTime = that.getUpdateTime();
        }

        /**
         * Unlike the copy constructor, this leaves vin, vehicleModel, brand, extras and the three
         * timestamps at null or 0.
         */
        public PostSaleVehicleBuilder(String seriesName, String engineNo, String color, String orderNo, String saleStatus, String remark, boolean enabled) {
            this.seriesName = seriesName;
            this.engineNo = engineNo;
            this.color = color;
            this.orderNo = orderNo;
            this.saleStatus = saleStatus;
            this.remark = remark;
            this.enabled = enabled;
        }

        public PostSaleVehicleBuilder withCreateTime(long createTime) {
            this.createTime = createTime;
            return this;
        }

        public PostSaleVehicleBuilder withVin(String vin) {
            this.vin = vin;
            return this;
        }

        public PostSaleVehicleBuilder withExtras(Map<String, String> extras) {
            this.extras = extras;
            return this;
        }

        public PostSaleVehicleBuilder withEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        /**
         * Builds a new vehicle from the builder's current state. The builder stays usable
         * afterwards.
         */
        public PostSaleVehicle build() {
            return new PostSaleVehicle(this);
        }

        public PostSaleVehicleBuilder withExpireTime(long expireTime) {
            this.expireTime = expireTime;
            return this;
        }

        public PostSaleVehicleBuilder withVehicleModel(String vehicleModel) {
            this.vehicleModel = vehicleModel;
            return this;
        }

        public PostSaleVehicleBuilder withUpdateTime(long updateTime) {
            this.updateTime = updateTime;
            return this;
        }

        public PostSaleVehicleBuilder withBrand(String brand) {
            this.brand = brand;
            return this;
        }

        public PostSaleVehicleBuilder withSeriesName(String seriesName) {
            this.seriesName = seriesName;
            return this;
        }

        public PostSaleVehicleBuilder withEngineNo(String engineNo) {
            this.engineNo = engineNo;
            return this;
        }

        public PostSaleVehicleBuilder withColor(String color) {
            this.color = color;
            return this;
        }

        public PostSaleVehicleBuilder withOrderNo(String orderNo) {
            this.orderNo = orderNo;
            return this;
        }

        public PostSaleVehicleBuilder withSaleStatus(String saleStatus) {
            this.saleStatus = saleStatus;
            return this;
        }

        public PostSaleVehicleBuilder withRemark(String remark) {
            this.remark = remark;
            return this;
        }
    }
}
