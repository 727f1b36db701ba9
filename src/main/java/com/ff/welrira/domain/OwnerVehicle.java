/*
 * Bundles one vehicle as seen by its owner: identity, descriptive strings, the account role, user
 * and share lists, and nested parcelable parts such as keys, data, model, head unit and
 * preferences. A vehicle is built once through Builder, either empty through builder() or seeded
 * from an existing vehicle through toBuilder(), and is then read through getters, since the class
 * has no setters. To cross component boundaries it is flattened by writeToParcel and rebuilt by
 * the Parcel constructor through CREATOR. Those two must walk the fields in the same order, and
 * that order differs from the declaration order.
 */
package com.ff.welrira.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 车主视角下的车辆再封装
 */
public class OwnerVehicle implements Parcelable {
    /**
     * @see AccountRole
     */
    private AccountRole role;
    /**
     * @see VehicleUser
     */
    private List<VehicleUser> users;
    /**
     * @see Request
     */
    private List<Request> ownerShares;
    /**
     * VIN码
     */
    private String vin;
    /**
     * 特征标识
     */
    private List<Integer> flags;
    /**
     * 名称
     */
    private String name;
    /**
     * 车型
     */
    private VehicleModel model;
    /**
     * 车系
     */
    private String series;
    /**
     * 车身颜色
     */
    private String color;
    /**
     * 燃料类型
     */
    private String fuelType;
    /**
     * 所属地区
     */
    private String region;
    /**
     * 显示名称
     */
    private String displayName;
    /**
     * 车牌号
     */
    private String plateNumber;
    /**
     * 别名
     */
    private String alias;
    /**
     * @see VehicleData
     */
    private VehicleData data;
    /**
     * @see Keys
     */
    private Keys keys;
    /**
     * @see UserPrefPreference
     */
    private UserPrefPreference userPref;
    /**
     * @see HeadUnit
     */
    private HeadUnit headUnit;
    /**
     * nickname and tags are filled only by Builder or the Parcel constructor; tags travels as a
     * plain string list.
     */
    private String nickname;
    private List<String> tags;

    /**
     * The given vehicle must not be null, because the Builder constructor calls its getters. Lists
     * and nested objects are passed by reference, so a vehicle built from this builder shares them
     * with the original.
     */
    public static Builder toBuilder(OwnerVehicle vehicle) {
        return new OwnerVehicle.Builder(vehicle);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Getters return the stored references, so changing a returned list changes this vehicle and
     * any vehicle that shares the same list.
     */
    public List<VehicleUser> getUsers() {
        return users;
    }

    public HeadUnit getHeadUnit() {
        return headUnit;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getNickname() {
        return nickname;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAlias() {
        return alias;
    }

    public AccountRole getRole() {
        return role;
    }

    public List<Request> getOwnerShares() {
        return ownerShares;
    }

    public String getVin() {
        return vin;
    }

    public List<Integer> getFlags() {
        return flags;
    }

    /**
     * Returns the same headUnit object as getHeadUnit, since no separate field sits behind it.
     */
    public HeadUnit getHeadUnitInfo() {
        return headUnit;
    }

    public String getName() {
        return name;
    }

    public VehicleModel getModel() {
        return model;
    }

    public String getSeries() {
        return series;
    }

    public String getColor() {
        return color;
    }

    public String getFuelType() {
        return fuelType;
    }

    public String getRegion() {
        return region;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public String getDisplayName() {
        return displayName;
    }

    public VehicleData getData() {
        return data;
    }

    public Keys getKeys() {
        return keys;
    }

    public UserPrefPreference getUserPref() {
        return userPref;
    }

    /**
     * Each read consumes the next value in the order writeToParcel wrote it, so adding, removing
     * or swapping one step on either side shifts every later field.
     */
    protected OwnerVehicle(Parcel in) {
        int tmpRole = in.readInt();
        // Role travels as its enum ordinal, with -1 meaning null. For example, if role is the
        // enum's third constant, 2 is written and values()[2] restores it, so reordering
        // AccountRole's constants changes what stored ordinals decode to.
        this.role = tmpRole == -1 ? null : AccountRole.values()[tmpRole];
        this.users = in.createTypedArrayList(VehicleUser.CREATOR);
        // ownerShares and flags are created before readList fills them, so once the constructor
        // returns these two fields are lists rather than null.
        this.ownerShares = new ArrayList<>();
        in.readList(this.ownerShares, Request.class.getClassLoader());
        this.vin = in.readString();
        this.flags = new ArrayList<>();
        in.readList(this.flags, Integer.class.getClassLoader());
        // Each nested parcelable is read with its own class's loader so the Parcel can locate that
        // type's CREATOR.
        this.data = in.readParcelable(VehicleData.class.getClassLoader());
        this.headUnit = in.readParcelable(HeadUnit.class.getClassLoader());
        this.name = in.readString();
        this.keys = in.readParcelable(Keys.class.getClassLoader());
        this.model = in.readParcelable(VehicleModel.class.getClassLoader());
        this.tags = in.createStringArrayList();
        this.series = in.readString();
        this.color = in.readString();
        this.fuelType = in.readString();
        this.region = in.readString();
        this.plateNumber = in.readString();
        this.userPref = in.readParcelable(UserPrefPreference.class.getClassLoader());
        this.nickname = in.readString();
        this.displayName = in.readString();
        this.alias = in.readString();
    }

    /**
     * Values are copied straight across with no checks or defaults, so any value left unset in the
     * builder stays null in the vehicle.
     */
    private OwnerVehicle(Builder builder) {
        this.role = builder.role;
        this.users = builder.users;
        this.ownerShares = builder.ownerShares;
        this.vin = builder.vin;
        this.flags = builder.flags;
        this.data = builder.data;
        this.headUnit = builder.headUnit;
        this.name = builder.name;
        this.keys = builder.keys;
        this.model = builder.model;
        this.tags = builder.tags;
        this.series = builder.series;
        this.color = builder.color;
        this.fuelType = builder.fuelType;
        this.userPref = builder.userPref;
        this.nickname = builder.nickname;
        this.displayName = builder.displayName;
        this.alias = builder.alias;
        this.region = builder.region;
        this.plateNumber = builder.plateNumber;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order fixes the Parcel layout: role, users, ownerShares, vin, flags, data,
        // headUnit, name, keys, model and tags, then the remaining strings, with userPref placed
        // between plateNumber and nickname.
        dest.writeInt(this.role == null ? -1 : this.role.ordinal());
        // users uses the typed-list form, so it must be read back with createTypedArrayList and
        // VehicleUser.CREATOR, as the Parcel constructor does, while ownerShares and flags use the
        // generic list form.
        dest.writeTypedList(this.users);
        dest.writeList(this.ownerShares);
        dest.writeString(this.vin);
        dest.writeList(this.flags);
        // The flags parameter passed in here is forwarded to each nested parcelable and has
        // nothing to do with the flags field written above.
        dest.writeParcelable(this.data, flags);
        dest.writeParcelable(this.headUnit, flags);
        dest.writeString(this.name);
        dest.writeParcelable(this.keys, flags);
        dest.writeParcelable(this.model, flags);
        dest.writeStringList(this.tags);
        dest.writeString(this.series);
        dest.writeString(this.color);
        dest.writeString(this.fuelType);
        dest.writeString(this.region);
        dest.writeString(this.plateNumber);
        dest.writeParcelable(this.userPref, flags);
        dest.writeString(this.nickname);
        dest.writeString(this.displayName);
        dest.writeString(this.alias);
    }

    /**
     * Android looks up this static field by name to recreate an OwnerVehicle or allocate arrays of
     * them.
     */
    public static final Creator<OwnerVehicle> CREATOR = new OwnerVehicleCreator();

    /**
     * Collects every OwnerVehicle value, and each setter returns the builder so calls can chain.
     * build() may be called more than once, and each call gives a new vehicle that shares the
     * builder's current references.
     */
    public static final class Builder {
        private AccountRole role;
        private List<VehicleUser> users;
        private List<Request> ownerShares;
        private String vin;
        private List<Integer> flags;
        private String name;
        private VehicleModel model;
        private String series;
        private String color;
        private String fuelType;
        private String region;
        private String plateNumber;
        private String displayName;
        private HeadUnit headUnit;
        /**
         * 仅在构建器内保存，不参与 {@link #build()}
         */
        private HeadUnit headUnitInfo;
        private String alias;
        private VehicleData data;
        private Keys keys;
        private UserPrefPreference userPref;
        private String nickname;
        private List<String> tags;

        public Builder() {

        }

        /**
         * Takes every value from v, so v must not be null. headUnitInfo is filled from
         * getHeadUnitInfo, which returns the same object as headUnit.
         */
        public Builder(OwnerVehicle v) {
            this.role = v.getRole();
            this.users = v.getUsers();
            this.ownerShares = v.getOwnerShares();
            this.vin = v.getVin();
            this.flags = v.getFlags();
            this.headUnit = v.getHeadUnit();
            this.headUnitInfo = v.getHeadUnitInfo();
            this.name = v.getName();
            this.model = v.getModel();
            this.series = v.getSeries();
            this.color = v.getColor();
            this.fuelType = v.getFuelType();
            this.region = v.getRegion();
            this.plateNumber = v.getPlateNumber();
            this.displayName = v.getDisplayName();
            this.data = v.getData();
            this.keys = v.getKeys();
            this.userPref = v.getUserPref();
            this.alias = v.getAlias();
            this.nickname = v.getNickname();
            this.tags = v.getTags();
        }

        public Builder setHeadUnit(HeadUnit headUnit) {
            this.headUnit = headUnit;
            return this;
        }

        public Builder setKeys(Keys keys) {
            this.keys = keys;
            return this;
        }

        public Builder setUserPref(UserPrefPreference userPref) {
            this.userPref = userPref;
            return this;
        }

        public Builder setData(VehicleData data) {
            this.data = data;
            return this;
        }

        public Builder setModel(VehicleModel model) {
            this.model = model;
            return this;
        }

        public Builder setRole(AccountRole role) {
            this.role = role;
            return this;
        }

        public Builder setAlias(String alias) {
            this.alias = alias;
            return this;
        }

        public Builder setUsers(List<VehicleUser> users) {
            this.users = users;
            return this;
        }

        public Builder setHeadUnitInfo(HeadUnit headUnitInfo) {
            this.headUnitInfo = headUnitInfo;
            return this;
        }

        public Builder setNickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        public Builder setOwnerShares(List<Request> ownerShares) {
            this.ownerShares = ownerShares;
            return this;
        }

        public Builder setVin(String vin) {
            this.vin = vin;
            return this;
        }

        public Builder setFlags(List<Integer> flags) {
            this.flags = flags;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setTags(List<String> tags) {
            this.tags = tags;
            return this;
        }

        public Builder setSeries(String series) {
            this.series = series;
            return this;
        }

        public Builder setColor(String color) {
            this.color = color;
            return this;
        }

        public Builder setFuelType(String fuelType) {
            this.fuelType = fuelType;
            return this;
        }

        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }

        public Builder setPlateNumber(String plateNumber) {
            this.plateNumber = plateNumber;
            return this;
        }

        public Builder setDisplayName(String displayName) {
            this.displayName = displayName;
            return this;
        }

        /**
         * Only the fields the private constructor reads reach the vehicle.
         */
        public OwnerVehicle build() {
            return new OwnerVehicle(this);
        }
    }

    /**
     * Used by Android through CREATOR; newArray only allocates an array of nulls of the requested
     * size.
     */
    private static final class OwnerVehicleCreator implements Parcelable.Creator<OwnerVehicle> {
        @Override
        public OwnerVehicle createFromParcel(Parcel source) {
            return new OwnerVehicle(source);
        }

        @Override
        public OwnerVehicle[] newArray(int size) {
            return new OwnerVehicle[size];
        }
    }
}
