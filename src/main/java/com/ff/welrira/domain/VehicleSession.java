/*
 * Holds the data a vehicle needs for its communication channel: an Mqtt configuration object, a
 * client id and a token. A session can be made through the Builder, through a public constructor
 * that sets only the id and token, or from a Parcel. In the parcel, the nested Mqtt object is
 * written and read as a Parcelable before the two strings.
 */
package com.ff.welrira.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 车辆通讯会话，包含车辆连接物联网通道的会话数据内容
 */
public class VehicleSession implements Parcelable {

  private Mqtt mqttConfig;

  private String clientId;

  private String token;

  protected VehicleSession(Parcel in) {
    // Mqtt is read first because writeToParcel writes it first, and its class loader lets the
    // nested Parcelable type be found. A null config written by writeParcelable comes back as
    // null.
    mqttConfig = (Mqtt) in.readParcelable(Mqtt.class.getClassLoader());
    clientId = in.readString();
    token = in.readString();
  }

  private VehicleSession(Builder builder) {
    this.mqttConfig = builder.mqttConfig;
    this.clientId = builder.clientId;
    this.token = builder.token;
  }

  /**
   * Leaves mqttConfig null, so sessions made here return null from getMqttConfig.
   */
  public VehicleSession(String clientId, String token) {
    this.clientId = clientId;
    this.token = token;
  }

  public static Builder builder() {
    return new Builder();
  }

  public String getToken() {
    return token;
  }

  public Mqtt getMqttConfig() {
    return mqttConfig;
  }

  public String getClientId() {
    return clientId;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    // Passes the caller's flags down to the nested Parcelable.
    parcel.writeParcelable(mqttConfig, i);
    parcel.writeString(clientId);
    parcel.writeString(token);
  }

  public static final class Builder {

    private Mqtt mqttConfig;

    private String clientId;

    private String token;

    private Builder() {}

    public Builder setMqttConfig(Mqtt mqttConfig) {
      this.mqttConfig = mqttConfig;
      return this;
    }

    public Builder setToken(String token) {
      this.token = token;
      return this;
    }

    public VehicleSession build() {
      return new VehicleSession(this);
    }

    public Builder setClientId(String clientId) {
      this.clientId = clientId;
      return this;
    }
  }

  public static final Creator<VehicleSession> CREATOR = new Creator<VehicleSession>() {
    @Override
    public VehicleSession createFromParcel(Parcel in) {
      return parseParcel(in);
    }

    @Override
    public VehicleSession[] newArray(int size) {
      return newVehicleSessionArray(size);
    }

    VehicleSession parseParcel(Parcel in) {
      return new VehicleSession(in);
    }

    VehicleSession[] newVehicleSessionArray(int size) {
      return new VehicleSession[size];
    }
  };
}
