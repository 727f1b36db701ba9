/*
 * Describes a vehicle head unit: four identity strings fixed at construction (vin, brand, model,
 * series), mutable version strings, a SIM list, a bind state and user-facing labels. Instances
 * come from Builder.build or from a Parcel. builderFrom seeds the identity fields, and toBuilder
 * copies an existing unit's values so it can be rebuilt with changes. writeToParcel and the Parcel
 * constructor share one fixed order, with BindAction stored as its ordinal or -1 for null, so both
 * must change together.
 */
package com.ff.welrira.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class HeadUnit implements Parcelable {
    /**
     * Sent through a Parcel by ordinal, so sender and receiver must declare the constants in the
     * same order; here Bind is 0 and UnBind is 1.
     */
    public enum  BindAction {
        Bind,
        UnBind,
    }

    private final String vin;
    private final String brand;
    private final String model;
    private final String series;
    private String hardwareVersion;
    private String softwareVersion;
    private String firmwareVersion;
    /**
     * After unparceling this is a new ArrayList and never null: a list written as null reads back
     * empty, because readList adds nothing for a negative count.
     */
    private List<Sim> sims;
    private BindAction bindState;
    private String nickname;
    private String location;
    private String state;

    /**
     * Copies references straight from the builder, so sims is the same list object and changes
     * made to it after build are visible in the unit.
     */
    private HeadUnit(Builder builder) {
        this.vin = builder.vin;
        this.brand = builder.brand;
        this.model = builder.model;
        this.series = builder.series;
        this.hardwareVersion = builder.hardwareVersion;
        this.softwareVersion = builder.softwareVersion;
        this.firmwareVersion = builder.firmwareVersion;
        this.sims = builder.sims;
        this.bindState = builder.bindState;
        this.nickname = builder.nickname;
        this.location = builder.location;
    }

    /**
     * Passing null throws NullPointerException in Builder(HeadUnit), because that constructor
     * calls getters on its argument.
     */
    public static Builder toBuilder(HeadUnit headUnit) {
        return new Builder(headUnit);
    }

    /**
     * Only the four identity fields are set; every other field stays null until its setter runs.
     */
    public static Builder builderFrom(String vin, String brand, String model, String series) {
        return new Builder(vin, brand, model, series);
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getState() {
        return state;
    }

    public String getVin() {
        return vin;
    }

    public String getBrand() {
        return brand;
    }

    public String getModel() {
        return model;
    }

    public String getSeries() {
        return series;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public List<Sim> getSims() {
        return sims;
    }

    public BindAction getBindState() {
        return bindState;
    }

    public String getNickname() {
        return nickname;
    }

    public String getLocation() {
        return location;
    }

    //
    // Parcelable
    //
    protected HeadUnit(Parcel in) {
        vin = in.readString();
        brand = in.readString();
        model = in.readString();
        series = in.readString();
        hardwareVersion = in.readString();
        softwareVersion = in.readString();
        firmwareVersion= in.readString();
        // readList appends to an existing list, so an empty one has to be created before it is
        // called.
        sims = new ArrayList<>();
        in.readList(sims, Sim.class.getClassLoader());
        // -1 is the null marker written by writeToParcel. Any other value indexes
        // BindAction.values(); e.g. 1 gives UnBind.
        int tmpBindAction = in.readInt();
        this.bindState = tmpBindAction == -1 ? null : BindAction.values()[tmpBindAction];
        nickname = in.readString();
        location = in.readString();
    }

    public static final Creator<HeadUnit> CREATOR = new Creator<HeadUnit>() {
        @Override
        public HeadUnit createFromParcel(Parcel in) {
            return new HeadUnit(in);
        }

        @Override
        public HeadUnit[] newArray(int size) {
            return new HeadUnit[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(vin);
        dest.writeString(brand);
        dest.writeString(model);
        dest.writeString(series);
        dest.writeString(hardwareVersion);
        dest.writeString(softwareVersion);
        dest.writeString(firmwareVersion);
        // The reader restores these elements with readList and Sim's class loader, so the element
        // type here and there must agree.
        dest.writeList(sims);
        // Writes -1 for null, otherwise the ordinal; e.g. Bind is written as 0.
        dest.writeInt(this.bindState == null ? -1 : this.bindState.ordinal());
        dest.writeString(nickname);
        dest.writeString(location);
    }

    public static class Builder {
        private String vin;
        private String brand;
        private String model;
        private String series;
        private String hardwareVersion;
        private String softwareVersion;
        private String firmwareVersion;
        private List<Sim> sims;
        private BindAction bindState;
        private String nickname;
        private String location;

        private Builder() {
        }

        /**
         * Copies references, so the sims list is shared between the source unit and anything built
         * from this builder.
         */
        public Builder(HeadUnit headUnit) {
            this.vin = headUnit.getVin();
            this.brand = headUnit.getBrand();
            this.model = headUnit.getModel();
            this.series = headUnit.getSeries();
            this.hardwareVersion = headUnit.getHardwareVersion();
            this.softwareVersion = headUnit.getSoftwareVersion();
            this.firmwareVersion = headUnit.getFirmwareVersion();
            this.sims = headUnit.getSims();
            this.bindState = headUnit.getBindState();
            this.nickname = headUnit.getNickname();
            this.location = headUnit.getLocation();
        }

        public Builder(String vin, String brand, String model, String series) {
            this.vin = vin;
            this.brand = brand;
            this.model = model;
            this.series = series;
        }

        public Builder setVin(String vin) {
            this.vin = vin;
            return this;
        }

        public Builder setBrand(String brand) {
            this.brand = brand;
            return this;
        }

        public Builder setModel(String model) {
            this.model = model;
            return this;
        }

        public Builder setSeries(String series) {
            this.series = series;
            return this;
        }

        public Builder setHardwareVersion(String hardwareVersion) {
            this.hardwareVersion = hardwareVersion;
            return this;
        }

        public Builder setSoftwareVersion(String softwareVersion) {
            this.softwareVersion = softwareVersion;
            return this;
        }

        public Builder setFirmwareVersion(String firmwareVersion) {
            this.firmwareVersion = firmwareVersion;
            return this;
        }

        public Builder setSims(List<Sim> sims) {
            this.sims = sims;
            return this;
        }

        public Builder setBindState(BindAction bindState) {
            this.bindState = bindState;
            return this;
        }

        public Builder setNickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        public Builder setLocation(String location) {
            this.location = location;
            return this;
        }

        public HeadUnit build() {
            return new HeadUnit(this);
        }

        /**
         * Same effect as setNickname: the display name is stored in nickname, and whichever of the
         * two is called last wins.
         */
        public Builder setDisplayName(String displayName) {
            this.nickname = displayName;
            return this;
        }
    }

}
