/*
 * Binds a DataCategory value to an authority string and an account string in an immutable
 * Parcelable. AuthorityBuilder receives all three values in its constructor, reached through
 * builder(kind, authority, account), and offers nothing but build, so the builder step adds no
 * validation and no defaults.
 */
package com.ff.welrira.domain;

import android.os.Parcel;
import android.os.Parcelable;

public class VUAuthority implements Parcelable {

    private final DataCategory kind;
    private final String authority;
    private final String account;

    private VUAuthority(AuthorityBuilder builder) {
        kind = builder.kind;
        authority = builder.authority;
        account = builder.account;
    }

    public static AuthorityBuilder builder(DataCategory kind, String authority, String account) {
        return new AuthorityBuilder(kind, authority, account);
    }

    protected VUAuthority(Parcel in) {
        int kindOrdinal = in.readInt();
        // The category crosses the Parcel as its enum ordinal, with -1 standing for null. For
        // example, the constant at position 2 is written as 2 and read back with values()[2], so
        // the enum's declaration order must match on both sides, and an ordinal outside the array
        // throws ArrayIndexOutOfBoundsException.
        kind = kindOrdinal == -1 ? null : DataCategory.values()[kindOrdinal];
        authority = in.readString();
        account = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(kind == null ? -1 : kind.ordinal());
        dest.writeString(authority);
        dest.writeString(account);
    }

    public static final Parcelable.Creator<VUAuthority> CREATOR = new Creator<VUAuthority>() {
        public VUAuthority createFromParcel(Parcel in) {
            return new VUAuthority(in);
        }

        public VUAuthority[] newArray(int size) {
            return new VUAuthority[size];
        }

    };

    public static final class AuthorityBuilder {
        private final DataCategory kind;
        private final String authority;
        private final String account;

        private AuthorityBuilder(DataCategory kind, String authority, String account) {
            this.kind = kind;
            this.authority = authority;
            this.account = account;
        }

        public VUAuthority build() {
            return new VUAuthority(this);
        }
    }
}
