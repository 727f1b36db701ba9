/*
 * Groups a preset id with an HVAC setting and a seat setting into one immutable Parcelable, built
 * through PreferenceBuilder. Building stores the UserPrefHvac and UserPrefSeat references as
 * given, so a part that was never set stays null. When parceled, the int is written first and each
 * nested object is handed to its own writeToParcel through writeParcelable. The Parcel constructor
 * reads them back in the same order, passing each class's loader so the nested CREATORs can be
 * found.
 */
package com.ff.welrira.domain;

import android.os.Parcel;
import android.os.Parcelable;

public class UserPrefPreference implements Parcelable {

    private int presetId;
    private UserPrefHvac hvac;
    private UserPrefSeat seat;

    private UserPrefPreference(PreferenceBuilder builder) {
        presetId = builder.presetId;
        hvac = builder.hvac;
        seat = builder.seat;
    }

    protected UserPrefPreference(Parcel in) {
        presetId = in.readInt();
        // readParcelable returns null where a null part was written, so a preference sent without
        // a seat or HVAC part arrives with that getter returning null.
        hvac = in.readParcelable(UserPrefHvac.class.getClassLoader());
        seat = in.readParcelable(UserPrefSeat.class.getClassLoader());
    }

    public static PreferenceBuilder builder() {
        return new PreferenceBuilder();
    }

    public int getPresetId() {
        return presetId;
    }

    public UserPrefHvac getHvac() {
        return hvac;
    }

    public UserPrefSeat getSeat() {
        return seat;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(presetId);
        dest.writeParcelable(hvac, flags);
        dest.writeParcelable(seat, flags);
    }

    public static final Parcelable.Creator<UserPrefPreference> CREATOR = new Creator<UserPrefPreference>() {
        public UserPrefPreference createFromParcel(Parcel in) {
            return new UserPrefPreference(in);
        }

        public UserPrefPreference[] newArray(int size) {
            return new UserPrefPreference[size];
        }

    };

    public static final class PreferenceBuilder {
        private UserPrefHvac hvac;
        private UserPrefSeat seat;
        private int presetId;

        private PreferenceBuilder() {
        }

        public PreferenceBuilder setHvac(UserPrefHvac hvac) {
            this.hvac = hvac;
            return this;
        }

        public PreferenceBuilder setPresetId(int presetId) {
            this.presetId = presetId;
            return this;
        }

        public PreferenceBuilder setSeat(UserPrefSeat seat) {
            this.seat = seat;
            return this;
        }

        public UserPrefPreference build() {
            return new UserPrefPreference(this);
        }
    }
}
