/*
 * Represents a binding between an account role, a list of data categories, a vehicle VIN and an
 * owner id, with an optional slot list, Keys object and bind code, and moves it between processes
 * as a Parcelable. builder(...) requires the four core values, while builderFrom seeds a builder
 * from an existing bind so fields can be replaced through the setters before build. writeToParcel
 * and the Parcel constructor share one field order: bindMode, authorities, vehicleVin, ownerId,
 * slots, keys, bindCode. Apart from slots, which has a public setter and package access, no field
 * is reassigned after construction.
 */
package com.ff.welrira.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class VUBind implements Parcelable {

    private Keys keys;
    private String bindCode;
    final String vehicleVin;
    final String ownerId;
    List<Integer> slots;
    final AccountRole bindMode;
    final List<DataCategory> authorities;

    private VUBind(VUBindBuilder builder) {
        bindMode = builder.bindMode;
        authorities = builder.authorities;
        vehicleVin = builder.vehicleVin;
        ownerId = builder.ownerId;
        setSlots(builder.slots);
        keys = builder.keys;
        bindCode = builder.bindCode;
    }

    public static VUBindBuilder builderFrom(VUBind bind) {
        return new VUBindBuilder(bind);
    }

    public static VUBindBuilder builder(AccountRole bindMode, List<DataCategory> authorities, String vehicleVin, String ownerId) {
        return new VUBindBuilder(bindMode, authorities, vehicleVin, ownerId);
    }

    protected VUBind(Parcel in) {
        int bindModeOrdinal = in.readInt();
        // bindMode is stored as its ordinal, with -1 meaning null, matching writeToParcel; the
        // AccountRole declaration order therefore has to be the same on the sending and the
        // receiving side.
        bindMode = bindModeOrdinal == -1 ? null : AccountRole.values()[bindModeOrdinal];
        // readList appends into the list it is given, so each list is created before it is filled.
        authorities = new ArrayList<>();
        in.readList(authorities, DataCategory.class.getClassLoader());
        vehicleVin = in.readString();
        ownerId = in.readString();
        slots = new ArrayList<>();
        in.readList(slots, Integer.class.getClassLoader());
        keys = in.readParcelable(Keys.class.getClassLoader());
        bindCode = in.readString();
    }

    public Keys getKeys() {
        return keys;
    }

    public void setSlots(List<Integer> slots) {
        this.slots = slots;
    }

    public String getBindCode() {
        return bindCode;
    }

    public AccountRole getBindMode() {
        return bindMode;
    }

    public List<DataCategory> getAuthorities() {
        return authorities;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<Integer> getSlots() {
        return slots;
    }

    public String getVehicleVin() {
        return vehicleVin;
    }

    public String getOwnerId() {
        return ownerId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(bindMode == null ? -1 : bindMode.ordinal());
        dest.writeList(authorities);
        dest.writeString(vehicleVin);
        dest.writeString(ownerId);
        dest.writeList(slots);
        // writeParcelable delegates to the Keys object's own writeToParcel; a null keys field is
        // written as a null marker and is read back as null by readParcelable.
        dest.writeParcelable(keys, flags);
        dest.writeString(bindCode);
    }

    public static final Parcelable.Creator<VUBind> CREATOR = new Creator<VUBind>() {
        public VUBind createFromParcel(Parcel in) {
            return new VUBind(in);
        }

        public VUBind[] newArray(int size) {
            return new VUBind[size];
        }

    };

    public static class VUBindBuilder {
        AccountRole bindMode;
        List<Integer> slots;
        String ownerId;
        String vehicleVin;
        List<DataCategory> authorities;
        private Keys keys;
        private String bindCode;

        /**
         * The builder takes over the source bind's list references, not copies, so a bind built
         * from it shares its authorities and slots lists with the source, and adding to one bind's
         * slots also shows up in the other's.
         */
        public VUBindBuilder(VUBind bind) {
            bindMode = bind.getBindMode();
            authorities = bind.getAuthorities();
            vehicleVin = bind.getVehicleVin();
            ownerId = bind.getOwnerId();
            slots = bind.getSlots();
            keys = bind.getKeys();
            bindCode = bind.getBindCode();
        }

        /**
         * keys, bindCode and slots are not taken here and stay null until their setters are
         * called.
         */
        public VUBindBuilder(AccountRole bindMode, List<DataCategory> authorities, String vehicleVin,
                             String vehicleOwner) {
            this.bindMode = bindMode;
            this.authorities = authorities;
            this.vehicleVin = vehicleVin;
            this.ownerId = vehicleOwner;
        }

        public VUBindBuilder setKeys(Keys keys) {
            this.keys = keys;
            return this;
        }

        public VUBindBuilder setBindMode(AccountRole bindMode) {
            this.bindMode = bindMode;
            return this;
        }

        public VUBindBuilder setBindCode(String bindCode) {
            this.bindCode = bindCode;
            return this;
        }

        public VUBindBuilder setSlots(List<Integer> slots) {
            this.slots = slots;
            return this;
        }

        public VUBind build() {
            return new VUBind(this);
        }

        public VUBindBuilder setVehicleVin(String vehicleVin) {
            this.vehicleVin = vehicleVin;
            return this;
        }

        public VUBindBuilder setAuthorities(List<DataCategory> authorities) {
            this.authorities = authorities;
            return this;
        }

        public VUBindBuilder setOwnerId(String ownerId) {
            this.ownerId = ownerId;
            return this;
        }

    }

}
