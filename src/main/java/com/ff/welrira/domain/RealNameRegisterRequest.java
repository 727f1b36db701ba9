/*
 * Bundles three image files with a name, a mobile number and a document type into an immutable
 * Parcelable request. All six values are fixed when newBuilder is called, and build only wraps
 * them, so the builder has no setters. In a Parcel, the File objects are written with Java
 * serialization and the document type as an ordinal.
 */
package com.ff.welrira.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public class RealNameRegisterRequest implements Parcelable {

  public static final Creator<RealNameRegisterRequest> CREATOR = new Creator<RealNameRegisterRequest>() {
    @Override
    public RealNameRegisterRequest createFromParcel(Parcel in) {
      return new RealNameRegisterRequest(in);
    }

    @Override
    public RealNameRegisterRequest[] newArray(int size) {
      return new RealNameRegisterRequest[size];
    }
  };
  private final File frontImage;
  private final File backImage;
  private final File handheldImage;
  private final String name;
  private final String mobile;
  private final DocumentType certificateType;

  protected RealNameRegisterRequest(Parcel in) {
    // File is Serializable, so only the path it holds crosses the Parcel, not the image bytes. The
    // cast relies on writeToParcel having written a File, or null, at this position.
    frontImage = (File) in.readSerializable();
    backImage = (File) in.readSerializable();
    handheldImage = (File) in.readSerializable();
    name = in.readString();
    mobile = in.readString();
    final int index = in.readInt();
    // -1 decodes to null. Any other value indexes DocumentType.values(), so writer and reader need
    // the same enum order.
    certificateType = index == -1 ? null : DocumentType.values()[index];
  }

  private RealNameRegisterRequest(RealNameRegisterRequestBuilder builder) {
    frontImage = builder.frontImage;
    backImage = builder.backImage;
    handheldImage = builder.handheldImage;
    name = builder.name;
    mobile = builder.mobile;
    certificateType = builder.certificateType;
  }

  /**
   * All fields are given at once. None is checked for null, and the builder cannot change them
   * later.
   */
  public static RealNameRegisterRequestBuilder newBuilder(File frontImage, File backImage, File handheldImage, String name, String mobile, DocumentType certificateType) {
    return new RealNameRegisterRequestBuilder(frontImage, backImage, handheldImage, name, mobile, certificateType);
  }

  public File getFrontImage() {
    return frontImage;
  }

  public File getBackImage() {
    return backImage;
  }

  public File getHandheldImage() {
    return handheldImage;
  }

  public String getName() {
    return name;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public String getMobile() {
    return mobile;
  }

  public DocumentType getCertificateType() {
    return certificateType;
  }

  /**
   * The order must match the Parcel constructor: three files, name, mobile, then the type ordinal,
   * with -1 for null.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeSerializable(frontImage);
    dest.writeSerializable(backImage);
    dest.writeSerializable(handheldImage);
    dest.writeString(name);
    dest.writeString(mobile);
    dest.writeInt(certificateType == null ? -1 : certificateType.ordinal());
  }

  /**
   * Holds final copies of the factory arguments until build. Repeated build calls give distinct
   * requests with the same values.
   */
  public static final class RealNameRegisterRequestBuilder {
    private final File frontImage;
    private final File backImage;
    private final File handheldImage;
    private final String name;
    private final String mobile;
    private final DocumentType certificateType;

    private RealNameRegisterRequestBuilder(File frontImage, File backImage, File handheldImage, String name, String mobile, DocumentType certificateType) {
      this.frontImage = frontImage;
      this.backImage = backImage;
      this.handheldImage = handheldImage;
      this.name = name;
      this.mobile = mobile;
      this.certificateType = certificateType;
    }

    public RealNameRegisterRequest build() {
      return new RealNameRegisterRequest(this);
    }
  }
}
