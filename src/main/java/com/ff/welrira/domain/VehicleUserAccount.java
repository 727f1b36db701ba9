/*
 * Holds an account's role, data scopes, permission codes, keys and contact strings, built through
 * a Builder that takes role and data scopes up front and the rest through optional chained
 * setters. Instances cross processes as Parcelables: writeToParcel and the Parcel constructor must
 * write and read the same ten fields in the same order, and CREATOR hands that constructor to
 * Android's unparceling.
 */
package com.ff.welrira.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class VehicleUserAccount  implements Parcelable{
    final AccountRole role;
    /**
     * The list given to the builder is stored and returned as is, so whoever holds it shares it
     * with this account.
     */
    final List<DataCategory> dataScopes;
    List<Integer> permissionCodes;
    String name;
    String email;
    Keys keys;
    String mobile;
    String address;
    String city;
    String country;

    /**
     * Copies each builder field by reference; anything never set on the builder stays null.
     */
    private  VehicleUserAccount(com.ff.welrira.domain.VehicleUserAccount.Builder builder) {
        role=builder.role;
        dataScopes=builder.dataScopes;
        permissionCodes=builder.permissionCodes;
        name=builder.name;
        email=builder.email;
        keys=builder.keys;
        mobile=builder.mobile;
        address=builder.address;
        city=builder.city;
        country=builder.country;
    }


    /**
     * Must read in exactly writeToParcel's order: role ordinal, two lists, name, email, Keys, then
     * mobile, address, city and country.
     */
    protected VehicleUserAccount(Parcel in) {
        int tmpRole = in.readInt();
        // -1 stands for a null role; otherwise the int indexes values(), e.g. 1 becomes OWNER, so
        // both sides need the same constant order.
        role = tmpRole == -1 ? null : AccountRole.values()[tmpRole];
        // readList fills these fresh ArrayLists, so after a round trip both lists are ArrayLists
        // whatever type the sender held.
        dataScopes = new ArrayList<DataCategory>();
        in.readList(this.dataScopes, DataCategory.class.getClassLoader());
        permissionCodes = new ArrayList<Integer>();
        in.readList(this.permissionCodes, Integer.class.getClassLoader());
        name = in.readString();
        email = in.readString();
        // Keys' class loader lets the nested Parcelable be resolved.
        keys = in.readParcelable(Keys.class.getClassLoader());
        mobile=in.readString();
        address=in.readString();
        city=in.readString();
        country=in.readString();
        }

    /**
     * Android calls this to rebuild accounts, and arrays of them, from a Parcel.
     */
    public static final Creator<VehicleUserAccount> CREATOR = new Creator<VehicleUserAccount>() {
        @Override
        public VehicleUserAccount createFromParcel(Parcel in) {
            return new VehicleUserAccount(in);
        }

        @Override
        public VehicleUserAccount[] newArray(int size) {
            return new VehicleUserAccount[size];
        }
    };


    /**
     * Role and data scopes are the only values fixed at builder creation; every other field is
     * optional.
     */
    public static Builder builder(AccountRole role,List<DataCategory> dataScopes){
        return  new Builder(role,dataScopes);
    }



    public  static final class Builder{
        private final AccountRole role;
        private final List<DataCategory> dataScopes;
        private List<Integer> permissionCodes;
        private String name;
        private String email;
        private Keys keys;
        private String mobile;
        private String address;
        private String city;
        private String country;
        private Builder( AccountRole role,List<DataCategory> dataScopes ){
            this.role=role;
            this.dataScopes=dataScopes;
        }
        public Builder setKeys(Keys val){
            keys=val;
            return this;
        }

        public  Builder setPermissionCodes(List<Integer> val){
            permissionCodes=val;
            return this;
        }

        public Builder setName(String val){
            name=val;
            return this;
    }

        /**
         * May be called more than once; every account built shares the builder's list and Keys
         * references.
         */
        public VehicleUserAccount build(){
            return new VehicleUserAccount(this);
        }

        public Builder setEmail(String val){
            email=val;
            return this;
        }

        public Builder setMobile(String val){
            mobile=val;
            return this;
        }
        public Builder setAddress(String val) {
            address=val;
            return this;
        }

        public Builder setCity(String val) {
            city=val;
            return this;
        }

        public Builder setCountry(String val) {
            country=val;
            return this;
        }
        }



    public AccountRole getRole(){
        return role;
    }

    public List<DataCategory> getDataScopes() {
        return dataScopes;
    }

    public List<Integer> getPermissionCodes() {
        return permissionCodes;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getEmail() {
        return email;
    }

    public Keys getKeys() {
        return keys;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress(){ return address; }
    public String getCity(){ return city; }

    public String getCountry() {
        return country;
    }



    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null role goes out as -1, others as their ordinal, e.g. RENTAL as 3; the field order
        // below is the layout the Parcel constructor reads.
        dest.writeInt(role == null ? -1 : role.ordinal());
        dest.writeList(this.dataScopes);
        dest.writeList(this.permissionCodes);
        dest.writeString(this.name);
        dest.writeString(this.email);
        dest.writeParcelable(this.keys,flags);
        dest.writeString(mobile);
        dest.writeString(address);
        dest.writeString(city);
        dest.writeString(country);
    }
}
