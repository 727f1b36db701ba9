/*
 * Wraps one password string in an immutable Parcelable, created through builder(password).build()
 * or rebuilt from a Parcel by CREATOR. The password is the only field, so the Parcel form is a
 * single string.
 */
package com.ff.welrira.domain;

import android.os.Parcel;
import android.os.Parcelable;

public class ResetPassword implements Parcelable {

  public static final Creator<ResetPassword> CREATOR = new Creator<ResetPassword>() {
    @Override
    public ResetPassword createFromParcel(Parcel in) {
      return new ResetPassword(in);
    }

    @Override
    public ResetPassword[] newArray(int size) {
      return new ResetPassword[size];
    }
  };
  private final String password;

  protected ResetPassword(Parcel in) {
    password = in.readString();
  }

  private ResetPassword(ResetPasswordBuilder builder) {
    password = builder.password;
  }

  public static ResetPasswordBuilder builder(String password) {
    return new ResetPasswordBuilder(password);
  }

  public String getPassword() {
    return password;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(password);
  }

  public static final class ResetPasswordBuilder {
    private final String password;

    private ResetPasswordBuilder(String password) {
      this.password = password;
    }

    /**
     * Each call makes a new ResetPassword holding the same string, with no check on its value.
     */
    public ResetPassword build() {
      return new ResetPassword(this);
    }
  }
}
