/*
 * Pairs a name with one UserPrefPreference in an immutable Parcelable assembled by
 * UserPreferenceBuilder. It is the outermost of the preference objects: parceling writes the name
 * and then hands the nested preference to writeParcelable, which in turn writes the preset id,
 * HVAC and seat parts, so one call serializes the whole tree.
 */
package com.ff.welrira.domain;

import android.os.Parcel;
import android.os.Parcelable;

public class UserPreference implements Parcelable {

    private String name;
    private UserPrefPreference preference;

    private UserPreference(UserPreferenceBuilder builder) {
        name = builder.name;
        preference = builder.preference;
    }

    protected UserPreference(Parcel in) {
        name = in.readString();
        // The UserPrefPreference class loader lets Parcel locate that class's CREATOR; a null
        // preference written earlier comes back as null.
        preference = in.readParcelable(UserPrefPreference.class.getClassLoader());
    }

    public static UserPreferenceBuilder builder() {
        return new UserPreferenceBuilder();
    }

    public String getName() {
        return name;
    }

    public UserPrefPreference getPreference() {
        return preference;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeParcelable(preference, flags);
    }

    public static final Parcelable.Creator<UserPreference> CREATOR = new Creator<UserPreference>() {
        public UserPreference createFromParcel(Parcel in) {
            return new UserPreference(in);
        }

        public UserPreference[] newArray(int size) {
            return new UserPreference[size];
        }

    };

    /**
     * Both fields start null, and build copies whatever has been set without checking it.
     */
    public static final class UserPreferenceBuilder {
        private String name;
        private UserPrefPreference preference;

        private UserPreferenceBuilder() {
        }

        public UserPreferenceBuilder setName(String name) {
            this.name = name;
            return this;
        }

        public UserPreferenceBuilder setPreference(UserPrefPreference preference) {
            this.preference = preference;
            return this;
        }

        public UserPreference build() {
            return new UserPreference(this);
        }
    }
}
