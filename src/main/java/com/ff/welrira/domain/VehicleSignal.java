/*
 * Represents one vehicle data signal: a numeric value with its precision, plus a key, unit, group,
 * category, display name, description, source, status and two long time values. Signals are built
 * through a Builder with one setter per field or recreated by CREATOR from a Parcel. The parcel
 * constructor and writeToParcel share one field order that differs from the declaration order. No
 * value is validated or converted on the way.
 */
package com.ff.welrira.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 车辆的数据信号量。
 */
public class VehicleSignal implements Parcelable {

  private String key;

  private double value;

  private String group;

  private String unit;

  private int precision;

  private int status;

  private String description;

  private String source;

  private long timestamp;

  private long expiresAt;

  private String category;

  private String displayName;

  /**
   * Reads value, precision, key, timestamp, status, unit, group, expiresAt, displayName, category,
   * description and source, the same sequence writeToParcel writes. A read moved out of step
   * misreads every later field.
   */
  protected VehicleSignal(Parcel in) {
    value = in.readDouble();
    precision = in.readInt();
    key = in.readString();
    timestamp = in.readLong();
    status = in.readInt();
    unit = in.readString();
    group = in.readString();
    expiresAt = in.readLong();
    displayName = in.readString();
    category = in.readString();
    description = in.readString();
    source = in.readString();
  }

  /**
   * Unset builder fields arrive here as defaults: 0 for value, precision, status, timestamp and
   * expiresAt, and null for the strings.
   */
  private VehicleSignal(Builder builder) {
    this.value = builder.value;
    this.precision = builder.precision;
    this.key = builder.key;
    this.timestamp = builder.timestamp;
    this.status = builder.status;
    this.unit = builder.unit;
    this.group = builder.group;
    this.expiresAt = builder.expiresAt;
    this.displayName = builder.displayName;
    this.category = builder.category;
    this.description = builder.description;
    this.source = builder.source;
  }

  public static Builder builder() {
    return new Builder();
  }

  public double getValue() {
    return value;
  }

  public int getPrecision() {
    return precision;
  }

  public String getKey() {
    return key;
  }

  public long getTimestamp() {
    return timestamp;
  }

  public int getStatus() {
    return status;
  }

  public String getUnit() {
    return unit;
  }

  public String getGroup() {
    return group;
  }

  public long getExpiresAt() {
    return expiresAt;
  }

  public String getDisplayName() {
    return displayName;
  }

  public String getCategory() {
    return category;
  }

  public String getDescription() {
    return description;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public String getSource() {
    return source;
  }

  /**
   * A new field must be written here and read in the parcel constructor at the same position, or
   * the two sides stop matching.
   */
  @Override
  public void writeToParcel(Parcel parcel, int i) {
    parcel.writeDouble(value);
    parcel.writeInt(precision);
    parcel.writeString(key);
    parcel.writeLong(timestamp);
    parcel.writeInt(status);
    parcel.writeString(unit);
    parcel.writeString(group);
    parcel.writeLong(expiresAt);
    parcel.writeString(displayName);
    parcel.writeString(category);
    parcel.writeString(description);
    parcel.writeString(source);
  }

  public static final class Builder {

    private String key;

    private double value;

    private String group;

    private String unit;

    private int precision;

    private int status;

    private long timestamp;

    private String description;

    private String source;

    private long expiresAt;

    private String category;

    private String displayName;

    /**
     * Private, so builders come only from VehicleSignal.builder().
     */
    private Builder() {}

    public Builder setValue(double value) {
      this.value = value;
      return this;
    }

    public Builder setPrecision(int precision) {
      this.precision = precision;
      return this;
    }

    public Builder setTimestamp(long timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    public Builder setKey(String key) {
      this.key = key;
      return this;
    }

    /**
     * Builds from the current builder values. The builder stays usable, so more setter calls and
     * another build yield a second signal without changing the first.
     */
    public VehicleSignal build() {
      return new VehicleSignal(this);
    }

    public Builder setStatus(int status) {
      this.status = status;
      return this;
    }

    public Builder setExpiresAt(long expiresAt) {
      this.expiresAt = expiresAt;
      return this;
    }

    public Builder setUnit(String unit) {
      this.unit = unit;
      return this;
    }

    public Builder setGroup(String group) {
      this.group = group;
      return this;
    }

    public Builder setDisplayName(String displayName) {
      this.displayName = displayName;
      return this;
    }

    public Builder setCategory(String category) {
      this.category = category;
      return this;
    }

    public Builder setDescription(String description) {
      this.description = description;
      return this;
    }

    public Builder setSource(String source) {
      this.source = source;
      return this;
    }
  }

  /**
   * Android uses this static field to recreate signals, and both overrides delegate to the
   * package-private helpers below.
   */
  public static final Creator<VehicleSignal> CREATOR = new Creator<VehicleSignal>() {
    @Override
    public VehicleSignal createFromParcel(Parcel in) {
      return parseParcel(in);
    }

    @Override
    public VehicleSignal[] newArray(int size) {
      return newVehicleSignalArray(size);
    }

    VehicleSignal parseParcel(Parcel in) {
      return new VehicleSignal(in);
    }

    VehicleSignal[] newVehicleSignalArray(int size) {
      return new VehicleSignal[size];
    }
  };
}
