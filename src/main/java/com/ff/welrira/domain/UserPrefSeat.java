/*
 * Describes one seat preference, three strings plus a heated flag, as an immutable Parcelable. New
 * values come from builder(), and builderFrom copies an existing seat's fields into a fresh
 * builder so a caller can change one field and build a new instance while the original stays
 * unchanged. The Parcel constructor and writeToParcel must list the four fields in the same order:
 * name, position, heated flag, note.
 */
package com.ff.welrira.domain;

import android.os.Parcel;
import android.os.Parcelable;

public class UserPrefSeat implements Parcelable {

    private String seatName;
    private String seatPosition;
    private boolean heated;
    private String seatNote;

    private UserPrefSeat(SeatBuilder builder) {
        seatName = builder.seatName;
        seatPosition = builder.seatPosition;
        heated = builder.heated;
        seatNote = builder.seatNote;
    }

    public static SeatBuilder builder() {
        return new SeatBuilder();
    }

    /**
     * For example, builderFrom(seat).setHeated(true).build() gives a heated copy with the same
     * name, position and note, while seat itself still reports its old heated value.
     */
    public static SeatBuilder builderFrom(UserPrefSeat userPrefSeat) {
        return new SeatBuilder(userPrefSeat);
    }

    protected UserPrefSeat(Parcel in) {
        seatName = in.readString();
        seatPosition = in.readString();
        // The flag travels as a single byte: writeToParcel emits 1 for true and 0 for false, and
        // any non-zero byte is read back as true.
        heated = in.readByte() != 0;
        seatNote = in.readString();
    }

    public String getSeatName() {
        return seatName;
    }

    public String getSeatPosition() {
        return seatPosition;
    }

    public boolean getHeated() {
        return heated;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getSeatNote() {
        return seatNote;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(seatName);
        dest.writeString(seatPosition);
        dest.writeByte((byte) (heated ? 1 : 0));
        dest.writeString(seatNote);
    }

    public static final Parcelable.Creator<UserPrefSeat> CREATOR = new Creator<UserPrefSeat>() {
        public UserPrefSeat createFromParcel(Parcel in) {
            return new UserPrefSeat(in);
        }

        public UserPrefSeat[] newArray(int size) {
            return new UserPrefSeat[size];
        }

    };

    /**
     * A fresh builder starts with heated false and all three strings null.
     */
    public static class SeatBuilder {
        private boolean heated;
        private String seatName;
        private String seatPosition;
        private String seatNote;

        private SeatBuilder() {
        }

        private SeatBuilder(UserPrefSeat userPrefSeat) {
            seatName = userPrefSeat.getSeatName();
            seatPosition = userPrefSeat.getSeatPosition();
            heated = userPrefSeat.getHeated();
            seatNote = userPrefSeat.getSeatNote();
        }

        public SeatBuilder setHeated(boolean heated) {
            this.heated = heated;
            return this;
        }

        public SeatBuilder setSeatName(String seatName) {
            this.seatName = seatName;
            return this;
        }

        public SeatBuilder setSeatPosition(String seatPosition) {
            this.seatPosition = seatPosition;
            return this;
        }

        public SeatBuilder setSeatNote(String seatNote) {
            this.seatNote = seatNote;
            return this;
        }

        public UserPrefSeat build() {
            return new UserPrefSeat(this);
        }
    }
}
