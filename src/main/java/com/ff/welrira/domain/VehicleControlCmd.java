/*
 * Carries a vehicle control command, an int code plus type and value strings, as an immutable
 * Parcelable. builder() starts empty, and builderFrom copies an existing command into a new
 * builder so a variant can be built, for example the same code and type with a different value,
 * without touching the original. writeToParcel and the Parcel constructor handle commandCode,
 * commandType and commandValue in one matching order.
 */
package com.ff.welrira.domain;

import android.os.Parcel;
import android.os.Parcelable;

public class VehicleControlCmd implements Parcelable {

    private int commandCode;
    private String commandType;
    private String commandValue;

    private VehicleControlCmd(VehicleControlCmdBuilder builder) {
        commandCode = builder.commandCode;
        commandType = builder.commandType;
        commandValue = builder.commandValue;
    }

    protected VehicleControlCmd(Parcel in) {
        commandCode = in.readInt();
        commandType = in.readString();
        commandValue = in.readString();
    }

    public static VehicleControlCmdBuilder builder() {
        return new VehicleControlCmdBuilder();
    }

    /**
     * Changing the returned builder never affects vehicleControlCmd, because the builder holds its
     * own copy of the int and of the string references, and strings cannot be changed.
     */
    public static VehicleControlCmdBuilder builderFrom(VehicleControlCmd vehicleControlCmd) {
        return new VehicleControlCmdBuilder(vehicleControlCmd);
    }
    public int getCommandCode() {
        return commandCode;
    }

    public String getCommandType() {
        return commandType;
    }

    public String getCommandValue() {
        return commandValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(commandCode);
        dest.writeString(commandType);
        dest.writeString(commandValue);
    }

    public static final Parcelable.Creator<VehicleControlCmd> CREATOR = new Creator<VehicleControlCmd>() {
        public VehicleControlCmd createFromParcel(Parcel in) {
            return new VehicleControlCmd(in);
        }

        public VehicleControlCmd[] newArray(int size) {
            return new VehicleControlCmd[size];
        }

    };

    /**
     * Both constructors are public, so callers may also create the builder with new instead of
     * builder() or builderFrom; an unset commandCode is 0 and unset strings are null.
     */
    public static final class VehicleControlCmdBuilder {
        private int commandCode;
        private String commandType;
        private String commandValue;

        public VehicleControlCmdBuilder() {
        }
        public VehicleControlCmdBuilder(VehicleControlCmd vehicleControlCmd) {
            commandCode = vehicleControlCmd.getCommandCode();
            commandType = vehicleControlCmd.getCommandType();
            commandValue = vehicleControlCmd.getCommandValue();
        }

        public VehicleControlCmdBuilder setCommandCode(int commandCode) {
            this.commandCode = commandCode;
            return this;
        }

        public VehicleControlCmdBuilder setCommandType(String commandType) {
            this.commandType = commandType;
            return this;
        }

        public VehicleControlCmdBuilder setCommandValue(String commandValue) {
            this.commandValue = commandValue;
            return this;
        }

        public VehicleControlCmd build() {
            return new VehicleControlCmd(this);
        }
    }
}
