/*
 * Wraps a single token string in an immutable Parcelable whose scope is always "vehicle". Only the
 * token crosses a Parcel, because every instance sets scope to the same constant.
 */
package com.ff.welrira.domain;

import android.os.Parcel;
import android.os.Parcelable;

public class RefreshAccessToken implements Parcelable {

  public static final Creator<RefreshAccessToken> CREATOR = new Creator<RefreshAccessToken>() {
    @Override
    public RefreshAccessToken createFromParcel(Parcel in) {
      return new RefreshAccessToken(in);
    }

    @Override
    public RefreshAccessToken[] newArray(int size) {
      return new RefreshAccessToken[size];
    }
  };
  private final String scope = "vehicle";
  private final String token;

  protected RefreshAccessToken(Parcel in) {
    token = in.readString();
  }

  private RefreshAccessToken(RefreshAccessTokenBuilder builder) {
    token = builder.token;
  }

  /**
   * The token is the only input, and build then creates the object with no further options.
   */
  public static RefreshAccessTokenBuilder builder(String token) {
    return new RefreshAccessTokenBuilder(token);
  }

  public String getScope() {
    return scope;
  }

  public String getToken() {
    return token;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Only the token is written. scope is set again by its field initializer when the Parcel
   * constructor runs.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(token);
  }

  public static final class RefreshAccessTokenBuilder {
    private final String token;

    private RefreshAccessTokenBuilder(String token) {
      this.token = token;
    }

    public RefreshAccessToken build() {
      return new RefreshAccessToken(this);
    }
  }
}
