/*
 * Holds a vehicle's coordinates, heading, label, index, a list of numeric samples, a lock state
 * and two keyed maps, and moves them between Android components through a Parcel. Instances come
 * from the Builder, which starts empty through builder() or seeded from an existing object through
 * toBuilder(), or from CREATOR, which reads fields in exactly the order writeToParcel writes them.
 * The builder hands its map and list references straight to the new object, so a built copy and
 * its source share those collections. After a parcel round trip every properties value is a
 * String.
 */
package com.ff.welrira.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 车辆数据。
 */
public class VehicleData implements Parcelable {

  private DoorLockState state;

  private Map<String, Integer> attributeCounts;

  private int index;

  private double heading;

  private double latitude;

  private double longitude;

  private String label;

  private List<Double> samples;

  private Map<String, Object> properties;

  /**
   * Reads fields in the same order writeToParcel writes them, so moving or inserting a read here
   * without the matching write shifts every later field. Properties values come back as Strings:
   * an Integer 5 written as "5" stays "5", and a null value arrives as "".
   */
  protected VehicleData(Parcel in) {
    int propsSize = in.readInt();
    properties = new HashMap<>(propsSize);
    for (int i = 0; i < propsSize; i++) {
      String k = in.readString();
      String v = in.readString();
      properties.put(k, v);
    }
    int attrCountsSize = in.readInt();
    attributeCounts = new HashMap<>(attrCountsSize);
    for (int i = 0; i < attrCountsSize; i++) {
      String k = in.readString();
      // readValue decodes whatever writeValue stored for that entry, including a null count.
      Integer v = (Integer) in.readValue(Integer.class.getClassLoader());
      attributeCounts.put(k, v);
    }
    index = in.readInt();
    latitude = in.readDouble();
    longitude = in.readDouble();
    label = in.readString();
    samples = new ArrayList<>();
    in.readList(samples, Double.class.getClassLoader());
    heading = in.readDouble();
    int ord = in.readInt();
    // -1 marks a null state, and any other number is an ordinal, so 1 maps to values()[1].
    // Reordering or removing DoorLockState constants changes which state an already written parcel
    // decodes to.
    state = ord == -1 ? null : DoorLockState.values()[ord];
  }

  /**
   * Copies references, not contents, so the maps and list stay shared with the Builder and with
   * anything else that holds them.
   */
  private VehicleData(Builder builder) {
    this.properties = builder.properties;
    this.attributeCounts = builder.attributeCounts;
    this.index = builder.index;
    this.latitude = builder.latitude;
    this.longitude = builder.longitude;
    this.label = builder.label;
    this.samples = builder.samples;
    this.heading = builder.heading;
    this.state = builder.state;
  }

  /**
   * Seeds a Builder with every field of source. Reassigning a field through a setter leaves source
   * unchanged, but mutating a shared map or list shows in both objects.
   */
  public static Builder toBuilder(VehicleData source) {
    return new Builder(source);
  }

  public static Builder builder() {
    return new Builder();
  }

  public Map<String, Object> getProperties() {
    return properties;
  }

  public double getLongitude() {
    return longitude;
  }

  public DoorLockState getState() {
    return state;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public Map<String, Integer> getAttributeCounts() {
    return attributeCounts;
  }

  public int getIndex() {
    return index;
  }

  public double getLatitude() {
    return latitude;
  }

  public String getLabel() {
    return label;
  }

  public List<Double> getSamples() {
    return samples;
  }

  public double getHeading() {
    return heading;
  }

  /**
   * Each map is written as a size followed by its key and value pairs, so the parcel constructor
   * knows how many pairs to read.
   */
  @Override
  public void writeToParcel(Parcel parcel, int i) {
    // A null map is replaced by an empty one on this instance before writing, so the parcel always
    // carries a count, and getProperties returns that empty map afterwards.
    if (properties == null) {
      properties = new HashMap<>();
    }
    parcel.writeInt(properties.size());
    for (Map.Entry<String, Object> entry : properties.entrySet()) {
      parcel.writeString(entry.getKey());
      if (entry.getValue() == null) {
        parcel.writeString("");
      } else {
        // Values are flattened with toString and their type is not written, so a Double 2.5 goes
        // out as "2.5".
        parcel.writeString(entry.getValue().toString());
      }
    }
    if (attributeCounts == null) {
      attributeCounts = new HashMap<>();
    }
    parcel.writeInt(attributeCounts.size());
    for (Map.Entry<String, Integer> entry : attributeCounts.entrySet()) {
      parcel.writeString(entry.getKey());
      parcel.writeValue(entry.getValue());
    }
    parcel.writeInt(index);
    parcel.writeDouble(latitude);
    parcel.writeDouble(longitude);
    parcel.writeString(label);
    parcel.writeList(samples);
    parcel.writeDouble(heading);
    // Writes the state ordinal, or -1 for null, matching the decoding in the parcel constructor.
    parcel.writeInt(state == null ? -1 : state.ordinal());
  }

  /**
   * Android reads this static field to rebuild instances, and createFromParcel and newArray
   * delegate to the helper methods below.
   */
  public static final Creator<VehicleData> CREATOR = new Creator<VehicleData>() {
    @Override
    public VehicleData createFromParcel(Parcel in) {
      return parseParcel(in);
    }

    @Override
    public VehicleData[] newArray(int size) {
      return newVehicleDataArray(size);
    }

    VehicleData parseParcel(Parcel in) {
      return new VehicleData(in);
    }

    VehicleData[] newVehicleDataArray(int size) {
      return new VehicleData[size];
    }
  };

  public static final class Builder {

    private Map<String, Object> properties;

    private Map<String, Integer> attributeCounts;

    private int index;

    private double heading;

    private double latitude;

    private double longitude;

    private String label;

    private List<Double> samples;

    private DoorLockState state;

    /**
     * Takes field values through the getters, which return the source's own maps and list rather
     * than copies.
     */
    private Builder(VehicleData source) {
      this.properties = source.getProperties();
      this.attributeCounts = source.getAttributeCounts();
      this.index = source.getIndex();
      this.latitude = source.getLatitude();
      this.longitude = source.getLongitude();
      this.label = source.getLabel();
      this.samples = source.getSamples();
      this.heading = source.getHeading();
      this.state = source.getState();
    }

    private Builder() {}

    public Builder setProperties(Map<String, Object> properties) {
      this.properties = properties;
      return this;
    }

    public Builder setLongitude(double longitude) {
      this.longitude = longitude;
      return this;
    }

    public Builder setAttributeCounts(Map<String, Integer> attributeCounts) {
      this.attributeCounts = attributeCounts;
      return this;
    }

    public Builder setHeading(double heading) {
      this.heading = heading;
      return this;
    }

    public Builder setSamples(List<Double> samples) {
      this.samples = samples;
      return this;
    }

    public Builder setState(DoorLockState state) {
      this.state = state;
      return this;
    }

    public Builder setIndex(int index) {
      this.index = index;
      return this;
    }

    public Builder setLatitude(double latitude) {
      this.latitude = latitude;
      return this;
    }

    public Builder setLabel(String label) {
      this.label = label;
      return this;
    }

    public VehicleData build() {
      return new VehicleData(this);
    }
  }
}
