/*
 * Holds identity details for a registration as a Parcelable value built through
 * RealNameRegisterBuilder. The builder collects optional fields one at a time, and build copies
 * them into a new object whose fields have only getters. For a Parcel, writeToParcel and the
 * Parcel constructor share a fixed field order, and certificateType is sent as its enum ordinal,
 * or -1 for null.
 */
package com.ff.welrira.domain;

import android.os.Parcel;
import android.os.Parcelable;

public class RealNameRegister implements Parcelable {

    public static final Creator<RealNameRegister> CREATOR = new Creator<RealNameRegister>() {
        @Override
        public RealNameRegister createFromParcel(Parcel in) {
            return new RealNameRegister(in);
        }

        @Override
        public RealNameRegister[] newArray(int size) {
            return new RealNameRegister[size];
        }
    };
    private String realName;
    private String idNumber;
    private String address;
    private String mobile;
    private String email;
    private String nickname;
    /**
     * Travels through a Parcel as an int ordinal, not by name.
     */
    private DocumentType certificateType;

    /**
     * The order is mobile, then certificateType, then address. This matches writeToParcel, not the
     * field declaration order.
     */
    protected RealNameRegister(Parcel in) {
        realName = in.readString();
        idNumber = in.readString();
        mobile = in.readString();
        final int index = in.readInt();
        // -1 marks null. Any other value indexes DocumentType.values(); for example, 1 becomes the
        // second constant. Writer and reader must use the same DocumentType declaration order, and
        // an index past the end throws ArrayIndexOutOfBoundsException.
        certificateType = index == -1 ? null : DocumentType.values()[index];
        address = in.readString();
        email = in.readString();
        nickname = in.readString();
    }

    private RealNameRegister(RealNameRegisterBuilder builder) {
        realName = builder.realName;
        idNumber = builder.idNumber;
        mobile = builder.mobile;
        certificateType = builder.certificateType;
        address = builder.address;
        email = builder.email;
        nickname = builder.nickname;
    }

    public static RealNameRegisterBuilder builder() {
        return new RealNameRegisterBuilder();
    }

    public String getRealName() {
        return realName;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getMobile() {
        return mobile;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public DocumentType getCertificateType() {
        return certificateType;
    }

    public String getAddress() {
        return address;
    }

    public String getEmail() {
        return email;
    }

    public String getNickname() {
        return nickname;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(realName);
        dest.writeString(idNumber);
        dest.writeString(mobile);
        // Writes -1 for a null type so the reader can tell absence apart from ordinal 0, the first
        // constant.
        dest.writeInt(certificateType == null ? -1 : certificateType.ordinal());
        dest.writeString(address);
        dest.writeString(email);
        dest.writeString(nickname);
    }

    /**
     * Every field starts null, and build does no checks, so any field left unset is null on the
     * result.
     */
    public static final class RealNameRegisterBuilder {
        private String realName;
        private String idNumber;
        private String address;
        private String mobile;
        private String email;
        private String nickname;
        private DocumentType certificateType;

        private RealNameRegisterBuilder() {
        }

        public RealNameRegisterBuilder withCertificateType(DocumentType certificateType) {
            this.certificateType = certificateType;
            return this;
        }

        public RealNameRegisterBuilder withRealName(String realName) {
            this.realName = realName;
            return this;
        }

        /**
         * Can be called more than once. Each call returns a separate object with the same values.
         */
        public RealNameRegister build() {
            return new RealNameRegister(this);
        }

        public RealNameRegisterBuilder withIdNumber(String idNumber) {
            this.idNumber = idNumber;
            return this;
        }

        public RealNameRegisterBuilder withMobile(String mobile) {
            this.mobile = mobile;
            return this;
        }

        public RealNameRegisterBuilder withAddress(String address) {
            this.address = address;
            return this;
        }

        public RealNameRegisterBuilder withEmail(String email) {
            this.email = email;
            return this;
        }

        public RealNameRegisterBuilder withNickname(String nickname) {
            this.nickname = nickname;
            return this;
        }
    }
}
