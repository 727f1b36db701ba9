/*
 * Describes a user attached to a vehicle: a role, a list of granted data categories, key ids and a
 * Keys object, a nickname, a linked FFidUser account and a remark. Role and grants are required
 * arguments to builder() and stay final. The other fields are set through Builder setters or,
 * being package-private, directly by code in the same package. Parceling writes the role as an
 * ordinal and writes the keys and account as nested Parcelables.
 */
package com.ff.welrira.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆用户的实体信息，包含用户的角色
 */
public class VehicleUser implements Parcelable {
  // 用户类型
  final AccountRole userType;
  // 权限
  final List<DataCategory> grants;
  /**
   * Package-private and not final, like the fields below it, so classes in this package can
   * reassign it after construction.
   */
  List<Integer> keyIds;
  // 钥匙信息
  Keys keys;
  // 用户昵称
  String nickname;
  // 授权用户的账号信息
  FFidUser account;
  // 备注
  String remark;

  protected VehicleUser(Parcel in) {
    int tmpUserType = in.readInt();
    // -1 stands for a null role, and any other int is an ordinal into AccountRole.values(), so
    // reordering that enum changes what existing parcels decode to.
    userType = tmpUserType == -1 ? null : AccountRole.values()[tmpUserType];
    grants = new ArrayList<>();
    in.readList(grants, DataCategory.class.getClassLoader());
    keyIds = new ArrayList<>();
    in.readList(keyIds, Integer.class.getClassLoader());
    // Nested Parcelables are read with their own class loaders in the order writeToParcel wrote
    // them, and a null written there comes back as null.
    keys = (Keys) in.readParcelable(Keys.class.getClassLoader());
    nickname = in.readString();
    account = (FFidUser) in.readParcelable(FFidUser.class.getClassLoader());
    remark = in.readString();
  }

  private VehicleUser(Builder builder) {
    this.userType = builder.userType;
    this.grants = builder.grants;
    this.keyIds = builder.keyIds;
    this.keys = builder.keys;
    this.nickname = builder.nickname;
    this.account = builder.account;
    this.remark = builder.remark;
  }

  /**
   * Role and grants are fixed here, because the builder has no setters for them.
   */
  public static Builder builder(AccountRole userType, List<DataCategory> grants) {
    return new Builder(userType, grants);
  }

  public AccountRole getUserType() {
    return userType;
  }

  public List<DataCategory> getGrants() {
    return grants;
  }

  public List<Integer> getKeyIds() {
    return keyIds;
  }

  public Keys getKeys() {
    return keys;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public String getNickname() {
    return nickname;
  }

  public FFidUser getAccount() {
    return account;
  }

  public String getRemark() {
    return remark;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    // Writes the role's ordinal, or -1 for null, which the parcel constructor decodes.
    parcel.writeInt(userType == null ? -1 : userType.ordinal());
    parcel.writeList(grants);
    parcel.writeList(keyIds);
    parcel.writeParcelable(keys, i);
    parcel.writeString(nickname);
    parcel.writeParcelable(account, i);
    parcel.writeString(remark);
  }

  public static final class Builder {
    private final AccountRole userType;

    private final List<DataCategory> grants;

    private List<Integer> keyIds;
    private Keys keys;

    private String nickname;

    private FFidUser account;

    private String remark;

    /**
     * Stores the grants list reference as given, so the built user shares that list with the
     * caller.
     */
    private Builder(AccountRole userType, List<DataCategory> grants) {
      this.userType = userType;
      this.grants = grants;
    }

    public Builder setAccount(FFidUser account) {
      this.account = account;
      return this;
    }

    public Builder setKeys(Keys keys) {
      this.keys = keys;
      return this;
    }

    public Builder setNickname(String nickname) {
      this.nickname = nickname;
      return this;
    }

    public Builder setKeyIds(List<Integer> keyIds) {
      this.keyIds = keyIds;
      return this;
    }

    public VehicleUser build() {
      return new VehicleUser(this);
    }

    public Builder setRemark(String remark) {
      this.remark = remark;
      return this;
    }
  }

  public static final Creator<VehicleUser> CREATOR = new Creator<VehicleUser>() {
    @Override
    public VehicleUser createFromParcel(Parcel in) {
      return parseParcel(in);
    }

    @Override
    public VehicleUser[] newArray(int size) {
      return newVehicleUserArray(size);
    }

    VehicleUser parseParcel(Parcel in) {
      return new VehicleUser(in);
    }

    VehicleUser[] newVehicleUserArray(int size) {
      return new VehicleUser[size];
    }
  };
}
