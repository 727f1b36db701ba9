/*
 * Describes a vehicle model with a code and name fixed on the object, a brand, an active flag, a
 * description and a list of control commands. Models are made by a Builder that starts either from
 * a code and name or from an existing model. They cross process boundaries by writing and reading
 * the six fields in one order. The commands list is passed by reference from builder to model, so
 * models built from one another share it.
 */
package com.ff.welrira.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 车型模型，描述车型的基本信息以及对应的控制指令
 */
public class VehicleModel implements Parcelable {
  // 车型编码
  private final String modelCode;
  // 车型名称
  private final String modelName;
  // 车型指令
  private List<VehicleControlCmd> commands;
  // 车辆品牌
  private String brand;
  // 车型状态，是否有效
  private boolean active;
  // 车型描述
  private String description;

  /**
   * Reads in the order writeToParcel writes: code, name, commands, brand, the active byte, then
   * description.
   */
  protected VehicleModel(Parcel in) {
    modelCode = in.readString();
    modelName = in.readString();
    commands = new ArrayList<>();
    // readList fills the freshly created list, resolving element classes with the
    // VehicleControlCmd class loader.
    in.readList(commands, VehicleControlCmd.class.getClassLoader());
    brand = in.readString();
    // The flag travels as one byte, 1 for true and 0 for false, and any nonzero byte reads back as
    // true.
    active = in.readByte() != 0;
    description = in.readString();
  }

  private VehicleModel(Builder builder) {
    this.modelCode = builder.modelCode;
    this.modelName = builder.modelName;
    this.commands = builder.commands;
    this.brand = builder.brand;
    this.active = builder.active;
    this.description = builder.description;
  }

  /**
   * Copies every field from source into a new Builder, so code and name can then be changed with
   * setModelCode and setModelName even though they are final on the model itself.
   */
  public static Builder toBuilder(VehicleModel source) {
    return new Builder(source);
  }

  public static Builder builder(String modelCode, String modelName) {
    return new Builder(modelCode, modelName);
  }

  public String getDescription() {
    return description;
  }

  public boolean isActive() {
    return active;
  }

  public String getModelCode() {
    return modelCode;
  }

  public String getModelName() {
    return modelName;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public List<VehicleControlCmd> getCommands() {
    return commands;
  }

  public String getBrand() {
    return brand;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    parcel.writeString(modelCode);
    parcel.writeString(modelName);
    parcel.writeList(commands);
    parcel.writeString(brand);
    parcel.writeByte((byte) (active ? 1 : 0));
    parcel.writeString(description);
  }

  public static final class Builder {

    private String modelCode;

    private String modelName;

    private List<VehicleControlCmd> commands;

    private String brand;

    private boolean active;

    private String description;

    /**
     * Public, so callers can also call new Builder(source) directly instead of toBuilder.
     */
    public Builder(VehicleModel source) {
      this.modelCode = source.getModelCode();
      this.modelName = source.getModelName();
      this.commands = source.getCommands();
      this.brand = source.getBrand();
      this.active = source.isActive();
      this.description = source.getDescription();
    }

    /**
     * Starts with only code and name set: commands, brand and description stay null and active
     * stays false until their setters are called.
     */
    public Builder(String modelCode, String modelName) {
      this.modelCode = modelCode;
      this.modelName = modelName;
    }

    public Builder setBrand(String brand) {
      this.brand = brand;
      return this;
    }

    public Builder setCommands(List<VehicleControlCmd> commands) {
      this.commands = commands;
      return this;
    }

    public Builder setActive(boolean active) {
      this.active = active;
      return this;
    }

    public VehicleModel build() {
      return new VehicleModel(this);
    }

    public Builder setDescription(String description) {
      this.description = description;
      return this;
    }

    public Builder setModelCode(String modelCode) {
      this.modelCode = modelCode;
      return this;
    }

    public Builder setModelName(String modelName) {
      this.modelName = modelName;
      return this;
    }
  }

  public static final Creator<VehicleModel> CREATOR = new Creator<VehicleModel>() {
    @Override
    public VehicleModel createFromParcel(Parcel in) {
      return parseParcel(in);
    }

    @Override
    public VehicleModel[] newArray(int size) {
      return newVehicleModelArray(size);
    }

    VehicleModel parseParcel(Parcel in) {
      return new VehicleModel(in);
    }

    VehicleModel[] newVehicleModelArray(int size) {
      return new VehicleModel[size];
    }
  };
}
