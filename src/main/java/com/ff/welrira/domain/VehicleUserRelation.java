/*
 * Holds one relation's role, data category, active and pending flags, permission codes, keys and
 * note, built through a Builder that starts either empty or from an existing relation. builderFrom
 * plus setters yields a changed copy while the original keeps its field values, and the result
 * travels as a Parcelable whose writeToParcel and Parcel constructor share one fixed field order.
 */
package com.ff.welrira.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class VehicleUserRelation implements Parcelable {
    private AccountRole role;
    private DataCategory dataType;
    private boolean active;
    private List<Integer> permissionCodes;
    private boolean pending;
    private Keys keys;
    private String note;

    private VehicleUserRelation(Builder builder) {
        role=builder.role;
        dataType=builder.dataType;
        active=builder.active;
        permissionCodes=builder.permissionCodes;
        pending=builder.pending;
        keys=builder.keys;
        note= builder.note;

    }


    /**
     * Reads in writeToParcel's order: role ordinal, data category ordinal, active byte, permission
     * list, pending byte, Keys, note.
     */
    protected VehicleUserRelation(Parcel in) {
        int tmpRole = in.readInt();
        role = tmpRole == -1 ? null : AccountRole.values()[tmpRole];
        int tmpDataType = in.readInt();
        // -1 maps back to null for both enums; otherwise the int indexes values(), e.g. a stored 2
        // yields HISTORY.
        dataType = tmpDataType == -1 ? null : DataCategory.values()[tmpDataType];
        // Any non-zero byte reads as true; writeToParcel only emits 0 or 1.
        active = in.readByte() != 0;
        // readList fills a fresh ArrayList, so a received relation does not share the sender's
        // list.
        permissionCodes = new ArrayList<Integer>();
        in.readList(this.permissionCodes, Integer.class.getClassLoader());
        pending = in.readByte() != 0;
        keys = in.readParcelable(Keys.class.getClassLoader());
        note=in.readString();
    }

    public static final Creator<VehicleUserRelation> CREATOR = new Creator<VehicleUserRelation>() {
        @Override
        public VehicleUserRelation createFromParcel(Parcel in) {
            return new VehicleUserRelation(in);
        }

        @Override
        public VehicleUserRelation[] newArray(int size) {
            return new VehicleUserRelation[size];
        }
    };

    /**
     * Shallow copy: the new builder shares the source's permission list and Keys object.
     */
    public static  Builder builderFrom(VehicleUserRelation relation)
    { return new Builder(relation);}

    /**
     * Starts with null role, data type, list, keys and note, and both flags false.
     */
    public static  Builder builder(){ return  new Builder();}

    public static  final  class  Builder{
    private  AccountRole role;
    private DataCategory dataType;
    private boolean active;
    private List<Integer> permissionCodes;
    private boolean pending;
    private Keys keys;
    private String note;

    private Builder() {
    }

    private Builder(VehicleUserRelation relation) {

        role=relation.getRole();
        dataType=relation.getDataType();
        active=relation.isActive();
        permissionCodes=relation.getPermissionCodes();
        pending=relation.isPending();
        keys=relation.getKeys();
        note=relation.getNote();

    }
    public  Builder setKeys(Keys val){
        keys=val;
        return this;
    }

    public  Builder setRole(AccountRole val){
        role=val;
        return this;
    }

    public Builder setDataType(DataCategory val) {
        dataType = val;
        return this;
    }

    public  Builder setNote(String val){
        note=val;
        return this;
    }

    public  Builder setPermissionCodes(List<Integer> val){
        permissionCodes=val;
    return this;}

    public  Builder setActive(boolean val){
        active=val;
    return this;}

    /**
     * Each call makes a new relation from the current builder values; relations built from one
     * builder share its list and Keys references.
     */
    public  VehicleUserRelation build(){
        return new VehicleUserRelation(this);
    }

    public  Builder setPending(boolean val){
        pending=val;
    return this;}
}

    public AccountRole getRole() {
        return role;
    }



    public  DataCategory getDataType() {

        return dataType;
    }



    public boolean isActive() {
        return active;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Keys getKeys() {
        return keys;
    }

    public String getNote() {
        return note;
    }

    public List<Integer> getPermissionCodes() {
        return permissionCodes;
    }


    public boolean isPending() {
        return pending;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null enums are written as -1 and others as ordinals, e.g. OWNER as 1; booleans become
        // single bytes.
        dest.writeInt(role == null ? -1 : role.ordinal());
        dest.writeInt(dataType == null ? -1 : dataType.ordinal());
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeList(this.permissionCodes);
        dest.writeByte((byte) (pending ? 1 : 0));
        dest.writeParcelable(this.keys, flags);
        dest.writeString(this.note);
    }
}
