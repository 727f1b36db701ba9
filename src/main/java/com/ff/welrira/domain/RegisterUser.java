/*
 * Carries account registration data as a Parcelable. It can be built fresh from an account and
 * password, or copied from an existing user and then changed. RegisterUserBuilder holds all nine
 * values, and build copies them into a RegisterUser whose fields have only getters. writeToParcel
 * and the Parcel constructor use one fixed order, ending with the nested Device written as a
 * Parcelable.
 */
package com.ff.welrira.domain;

import android.os.Parcel;
import android.os.Parcelable;

public class RegisterUser implements Parcelable {

  public static final Creator<RegisterUser> CREATOR = new Creator<RegisterUser>() {
    @Override
    public RegisterUser createFromParcel(Parcel in) {
      return new RegisterUser(in);
    }

    @Override
    public RegisterUser[] newArray(int size) {
      return new RegisterUser[size];
    }
  };
  private String nickname;
  /**
   * account and password are final. Once a user is built, they change only by building a new user,
   * for example toBuilder(user).withPassword(p).build().
   */
  private final String account;
  private String mobile;
  private String email;
  private String address;
  private String idNumber;
  private final String password;
  private String verifyCode;
  private Device device;

  protected RegisterUser(Parcel in) {
    account = in.readString();
    password = in.readString();
    nickname = in.readString();
    mobile = in.readString();
    email = in.readString();
    address = in.readString();
    idNumber = in.readString();
    verifyCode = in.readString();
    // Passes Device's class loader so that the nested Parcelable's CREATOR can be found.
    // readParcelable returns null when null was written.
    device = in.readParcelable(Device.class.getClassLoader());
  }

  /**
   * Copies references, so device is the same Device instance the builder held.
   */
  private RegisterUser(RegisterUserBuilder builder) {
    account = builder.account;
    password = builder.password;
    nickname = builder.nickname;
    mobile = builder.mobile;
    email = builder.email;
    address = builder.address;
    idNumber = builder.idNumber;
    verifyCode = builder.verifyCode;
    device = builder.device;
  }

  /**
   * Returns a builder preset with the values of the given user.
   */
  public static RegisterUserBuilder toBuilder(RegisterUser me) {
    return new RegisterUserBuilder(me);
  }

  /**
   * Only account and password are set. The other seven fields stay null until their with-methods
   * are called.
   */
  public static RegisterUserBuilder builder(String account, String password) {
    return new RegisterUserBuilder(account, password);
  }

  public Device getDevice() {
    return device;
  }

  public String getNickname() {
    return nickname;
  }

  public String getAccount() {
    return account;
  }

  public String getMobile() {
    return mobile;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public String getEmail() {
    return email;
  }

  public String getAddress() {
    return address;
  }

  public String getIdNumber() {
    return idNumber;
  }

  public String getPassword() {
    return password;
  }

  public String getVerifyCode() {
    return verifyCode;
  }

  /**
   * The field order is the wire format: account, password, six more strings, then device. The
   * Parcel constructor must read in this same order.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(account);
    dest.writeString(password);
    dest.writeString(nickname);
    dest.writeString(mobile);
    dest.writeString(email);
    dest.writeString(address);
    dest.writeString(idNumber);
    dest.writeString(verifyCode);
    // flags are passed on so the nested Device is written under the same write flags as this
    // object.
    dest.writeParcelable(device, flags);
  }

  /**
   * Public constructors let callers create it directly as well as through builder and toBuilder.
   * Each with-method returns this for chaining, and the builder can be reused after build.
   */
  public static class RegisterUserBuilder {
    private String nickname;
    private String account;
    private String mobile;
    private String email;
    private String address;
    private String idNumber;
    private String password;
    private String verifyCode;
    private Device device;

    /**
     * Takes each value from the source user's getters. The Device is shared, not copied.
     */
    public RegisterUserBuilder(RegisterUser that) {
      this.account = that.getAccount();
      this.password = that.getPassword();
      this.nickname = that.getNickname();
      this.mobile = that.getMobile();
      this.email = that.getEmail();
      this.address = that.getAddress();
      this.idNumber = that.getIdNumber();
      this.verifyCode = that.getVerifyCode();
      this.device = that.getDevice();
    }

    public RegisterUserBuilder(String account, String password) {
      this.account = account;
      this.password = password;
    }

    public RegisterUserBuilder withDevice(Device device) {
      this.device = device;
      return this;
    }


    public RegisterUserBuilder withNickname(String nickname) {
      this.nickname = nickname;
      return this;
    }

    public RegisterUser build() {
      return new RegisterUser(this);
    }

    public RegisterUserBuilder withMobile(String mobile) {
      this.mobile = mobile;
      return this;
    }

    public RegisterUserBuilder withEmail(String email) {
      this.email = email;
      return this;
    }

    public RegisterUserBuilder withAddress(String address) {
      this.address = address;
      return this;
    }

    public RegisterUserBuilder withIdNumber(String idNumber) {
      this.idNumber = idNumber;
      return this;
    }

    public RegisterUserBuilder withVerifyCode(String verifyCode) {
      this.verifyCode = verifyCode;
      return this;
    }

    /**
     * Lets a builder made by toBuilder replace the source user's final account in the new copy.
     */
    public RegisterUserBuilder withAccount(String account) {
      this.account = account;
      return this;
    }

    public RegisterUserBuilder withPassword(String password) {
      this.password = password;
      return this;
    }
  }
}
