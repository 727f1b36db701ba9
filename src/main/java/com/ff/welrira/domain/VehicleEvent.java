/*
 * Carries one vehicle event made of a type, id, timestamp, priority, detail and source. Events are
 * built through a Builder and passed between Android components as a Parcelable. writeToParcel and
 * the parcel constructor handle the six fields in one fixed order, and CREATOR rebuilds instances
 * from that stream. There is no toBuilder, so changing an event means building a new one from
 * scratch.
 */
package com.ff.welrira.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 车辆事件
 */
public class VehicleEvent implements Parcelable {

  private String type;

  private String id;

  private long timestamp;

  private int priority;

  private String detail;

  private String source;

  /**
   * Read order must match writeToParcel field for field, and the long timestamp sits between
   * strings, so moving one read shifts every later field.
   */
  protected VehicleEvent(Parcel in) {
    type = in.readString();
    id = in.readString();
    timestamp = in.readLong();
    priority = in.readInt();
    detail = in.readString();
    source = in.readString();
  }

  private VehicleEvent(Builder builder) {
    this.type = builder.type;
    this.id = builder.id;
    this.timestamp = builder.timestamp;
    this.priority = builder.priority;
    this.detail = builder.detail;
    this.source = builder.source;
  }

  public static Builder builder() {
    return new Builder();
  }

  public String getType() {
    return type;
  }

  public String getId() {
    return id;
  }

  public long getTimestamp() {
    return timestamp;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public int getPriority() {
    return priority;
  }

  public String getDetail() {
    return detail;
  }

  public String getSource() {
    return source;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    parcel.writeString(type);
    parcel.writeString(id);
    parcel.writeLong(timestamp);
    parcel.writeInt(priority);
    parcel.writeString(detail);
    parcel.writeString(source);
  }

  public static final class Builder {

    private String type;

    private String id;

    private long timestamp;

    private int priority;

    private String detail;

    private String source;

    /**
     * A field left unset keeps its default: null for the strings, 0 for timestamp and priority.
     */
    private Builder() {}

    public Builder setPriority(int priority) {
      this.priority = priority;
      return this;
    }

    public Builder setTimestamp(long timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    public Builder setType(String type) {
      this.type = type;
      return this;
    }

    /**
     * Copies the builder's current values, so the same builder can be changed and built again
     * without affecting earlier events.
     */
    public VehicleEvent build() {
      return new VehicleEvent(this);
    }

    public Builder setId(String id) {
      this.id = id;
      return this;
    }

    public Builder setDetail(String detail) {
      this.detail = detail;
      return this;
    }

    public Builder setSource(String source) {
      this.source = source;
      return this;
    }
  }

  /**
   * Android uses this static field to recreate events from a Parcel and to size arrays of them.
   */
  public static final Creator<VehicleEvent> CREATOR = new Creator<VehicleEvent>() {
    @Override
    public VehicleEvent createFromParcel(Parcel in) {
      return parseParcel(in);
    }

    @Override
    public VehicleEvent[] newArray(int size) {
      return newVehicleEventArray(size);
    }

    VehicleEvent parseParcel(Parcel in) {
      return new VehicleEvent(in);
    }

    VehicleEvent[] newVehicleEventArray(int size) {
      return new VehicleEvent[size];
    }
  };
}
