/*
 * Records a vehicle location reading together with driving and device readings: speed, direction,
 * altitude, coordinates, address, battery, tire pressure, engine temperature, fuel, signal
 * strength, a timestamp, a source, a validity flag and a remark. A Builder with one setter per
 * field is the only public way to make one, and CREATOR rebuilds it from a Parcel. The parcel
 * order differs from the order the fields are declared in, so writeToParcel and the parcel
 * constructor together define the layout and must change together. No range is checked, and every
 * value is stored as given.
 */
package com.ff.welrira.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 车辆位置信息以及车辆行驶信息。
 */
public class VehiclePosition implements Parcelable {

  private int speed;

  private String remark;

  private String source;

  private int tirePressure;

  private int engineTemp;

  private int signalStrength;

  private double longitude;

  private double latitude;

  private int altitude;

  private int fuelLevel;

  private String address;

  private int batteryLevel;

  private int direction;

  private boolean valid;

  private long timestamp;

  /**
   * Follows writeToParcel's sequence exactly: three ints, two doubles, the address, five ints, the
   * long timestamp, the source, the validity byte, then the remark. A new field has to go at the
   * same position in both methods.
   */
  protected VehiclePosition(Parcel in) {
    speed = in.readInt();
    direction = in.readInt();
    altitude = in.readInt();
    latitude = in.readDouble();
    longitude = in.readDouble();
    address = in.readString();
    batteryLevel = in.readInt();
    tirePressure = in.readInt();
    engineTemp = in.readInt();
    fuelLevel = in.readInt();
    signalStrength = in.readInt();
    timestamp = in.readLong();
    source = in.readString();
    // A nonzero byte means valid, and writeToParcel writes only 1 or 0.
    valid = in.readByte() != 0;
    remark = in.readString();
  }

  /**
   * Copies each builder field. Unset ints stay 0, doubles 0.0, timestamp 0, valid false and
   * strings null, so a position at latitude 0.0 and longitude 0.0 cannot be told apart from one
   * whose coordinates were never set.
   */
  private VehiclePosition(Builder builder) {
    this.speed = builder.speed;
    this.direction = builder.direction;
    this.altitude = builder.altitude;
    this.latitude = builder.latitude;
    this.longitude = builder.longitude;
    this.address = builder.address;
    this.batteryLevel = builder.batteryLevel;
    this.tirePressure = builder.tirePressure;
    this.engineTemp = builder.engineTemp;
    this.fuelLevel = builder.fuelLevel;
    this.signalStrength = builder.signalStrength;
    this.timestamp = builder.timestamp;
    this.source = builder.source;
    this.valid = builder.valid;
    this.remark = builder.remark;
  }

  public static Builder builder() {
    return new Builder();
  }

  public int getSpeed() {
    return speed;
  }

  public int getDirection() {
    return direction;
  }

  public int getAltitude() {
    return altitude;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public double getLatitude() {
    return latitude;
  }

  public double getLongitude() {
    return longitude;
  }

  public String getAddress() {
    return address;
  }

  public int getBatteryLevel() {
    return batteryLevel;
  }

  public int getTirePressure() {
    return tirePressure;
  }

  public int getEngineTemp() {
    return engineTemp;
  }

  public int getFuelLevel() {
    return fuelLevel;
  }

  public int getSignalStrength() {
    return signalStrength;
  }

  public long getTimestamp() {
    return timestamp;
  }

  public String getSource() {
    return source;
  }

  public boolean isValid() {
    return valid;
  }

  public String getRemark() {
    return remark;
  }

  /**
   * Writes the layout the parcel constructor reads. The flags argument goes unused because no
   * nested Parcelable is written.
   */
  @Override
  public void writeToParcel(Parcel parcel, int i) {
    parcel.writeInt(speed);
    parcel.writeInt(direction);
    parcel.writeInt(altitude);
    parcel.writeDouble(latitude);
    parcel.writeDouble(longitude);
    parcel.writeString(address);
    parcel.writeInt(batteryLevel);
    parcel.writeInt(tirePressure);
    parcel.writeInt(engineTemp);
    parcel.writeInt(fuelLevel);
    parcel.writeInt(signalStrength);
    parcel.writeLong(timestamp);
    parcel.writeString(source);
    // valid is encoded as byte 1 or 0.
    parcel.writeByte((byte) (valid ? 1 : 0));
    parcel.writeString(remark);
  }

  public static final class Builder {

    private int speed;

    private String remark;

    private String source;

    private int tirePressure;

    private int engineTemp;

    private int signalStrength;

    private double longitude;

    private double latitude;

    private long timestamp;

    private int altitude;

    private int fuelLevel;

    private String address;

    private int batteryLevel;

    private int direction;

    private boolean valid;

    /**
     * Private, so builders come only from VehiclePosition.builder().
     */
    private Builder() {}

    public Builder setLatitude(double latitude) {
      this.latitude = latitude;
      return this;
    }

    public Builder setSpeed(int speed) {
      this.speed = speed;
      return this;
    }

    public Builder setTimestamp(long timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    public Builder setAddress(String address) {
      this.address = address;
      return this;
    }

    public Builder setValid(boolean valid) {
      this.valid = valid;
      return this;
    }

    /**
     * Each call makes a new position from the builder's current values, so one builder can produce
     * several positions that differ only in the fields set between calls.
     */
    public VehiclePosition build() {
      return new VehiclePosition(this);
    }

    public Builder setLongitude(double longitude) {
      this.longitude = longitude;
      return this;
    }

    public Builder setDirection(int direction) {
      this.direction = direction;
      return this;
    }

    public Builder setSource(String source) {
      this.source = source;
      return this;
    }

    public Builder setAltitude(int altitude) {
      this.altitude = altitude;
      return this;
    }

    public Builder setRemark(String remark) {
      this.remark = remark;
      return this;
    }

    public Builder setBatteryLevel(int batteryLevel) {
      this.batteryLevel = batteryLevel;
      return this;
    }

    public Builder setTirePressure(int tirePressure) {
      this.tirePressure = tirePressure;
      return this;
    }

    public Builder setEngineTemp(int engineTemp) {
      this.engineTemp = engineTemp;
      return this;
    }

    public Builder setFuelLevel(int fuelLevel) {
      this.fuelLevel = fuelLevel;
      return this;
    }

    public Builder setSignalStrength(int signalStrength) {
      this.signalStrength = signalStrength;
      return this;
    }
  }

  /**
   * Android reads this static field to recreate positions from a Parcel, and both overrides
   * delegate to the helper methods below.
   */
  public static final Creator<VehiclePosition> CREATOR = new Creator<VehiclePosition>() {
    @Override
    public VehiclePosition createFromParcel(Parcel in) {
      return parseParcel(in);
    }

    @Override
    public VehiclePosition[] newArray(int size) {
      return newVehiclePositionArray(size);
    }

    VehiclePosition parseParcel(Parcel in) {
      return new VehiclePosition(in);
    }

    VehiclePosition[] newVehiclePositionArray(int size) {
      return new VehiclePosition[size];
    }
  };
}
