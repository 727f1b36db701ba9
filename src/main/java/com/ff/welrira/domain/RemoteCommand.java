/*
 * Describes one command aimed at a vehicle, with an optional JSON payload, as a Parcelable.
 * RemoteCommandBuilder takes the code, the vehicle identifier, the command type and the retry
 * count. It reads the current user ID from WelriRaManager when the builder is created, and build
 * stamps the creation time and the default locale. In a Parcel, the command type travels as an
 * ordinal and the payload as JSON text, which Gson parses again on the way in.
 */
package com.ff.welrira.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.ff.welrira.client.WelriRaManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Locale;

public class RemoteCommand implements Parcelable {

  public static final Creator<RemoteCommand> CREATOR = new Creator<RemoteCommand>() {
    @Override
    public RemoteCommand createFromParcel(Parcel in) {
      return new RemoteCommand(in);
    }

    @Override
    public RemoteCommand[] newArray(int size) {
      return new RemoteCommand[size];
    }
  };
  private final int code;
  private final long timestamp;
  private final String vehicleVin;
  private final String userId;
  private final RemoteCommandType commandType;
  private final int retryCount;
  /**
   * Not final, though no method reassigns it after construction.
   */
  private JsonObject payload;
  private String locale;

  protected RemoteCommand(Parcel in) {
    code = in.readInt();
    timestamp = in.readLong();
    vehicleVin = in.readString();
    userId = in.readString();
    // -1 stands for a null command type. Any other value indexes RemoteCommandType.values(), so
    // writer and reader need the same enum order.
    final int index = in.readInt();
    commandType = index == -1 ? null : RemoteCommandType.values()[index];
    retryCount = in.readInt();
    String json = in.readString();
    // A null string means there is no payload. Otherwise the JSON text is parsed back and must be
    // an object, or getAsJsonObject throws IllegalStateException.
    payload = json == null ? null : new JsonParser().parse(json).getAsJsonObject();
  }

  private RemoteCommand(RemoteCommandBuilder builder) {
    code = builder.code;
    // The time is taken at build, not when the builder was created, so reusing one builder gives
    // commands with different timestamps.
    timestamp = System.currentTimeMillis();
    vehicleVin = builder.vehicleVin;
    userId = builder.userId;
    commandType = builder.commandType;
    retryCount = builder.retryCount;
    payload = builder.payload;
    // Locale.toString gives forms such as en_US.
    locale = Locale.getDefault().toString();
  }

  public static RemoteCommandBuilder newBuilder(int code, String vehicleVin, RemoteCommandType commandType, int retryCount) {
    return new RemoteCommandBuilder(code, vehicleVin, commandType, retryCount);
  }

  /**
   * Same as the four-argument form, with code 0.
   */
  public static RemoteCommandBuilder newBuilder(String vehicleVin, RemoteCommandType commandType, int retryCount) {
    return new RemoteCommandBuilder(0, vehicleVin, commandType, retryCount);
  }

  public int getCode() {
    return code;
  }

  public long getTimestamp() {
    return timestamp;
  }

  public String getVehicleVin() {
    return vehicleVin;
  }

  public String getUserId() {
    return userId;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public RemoteCommandType getCommandType() {
    return commandType;
  }

  public int getRetryCount() {
    return retryCount;
  }

  /**
   * Returns the JsonObject typed as Object; callers must cast it to JsonObject to read fields.
   */
  public Object getPayload() {
    return payload;
  }

  public String getLocale() {
    return locale;
  }

  /**
   * Writes code, timestamp, vehicleVin, userId, the type ordinal, retryCount and the payload JSON,
   * in that order, to match the Parcel constructor. locale is not written.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(code);
    dest.writeLong(timestamp);
    dest.writeString(vehicleVin);
    dest.writeString(userId);
    dest.writeInt(commandType == null ? -1 : commandType.ordinal());
    dest.writeInt(retryCount);
    dest.writeString(payload == null ? null : payload.toString());
  }

  public static final class RemoteCommandBuilder {
    private final int code;
    private final String vehicleVin;
    private final String userId;
    private final RemoteCommandType commandType;
    private final int retryCount;
    private JsonObject payload;

    /**
     * userId is read from WelriRaManager when the builder is created, so a credential set later
     * is not picked up by this builder.
     */
    private RemoteCommandBuilder(int code, String vehicleVin, RemoteCommandType commandType, int retryCount) {
      this.code = code;
      this.vehicleVin = vehicleVin;
      // Empty when no credential is present
      this.userId = WelriRaManager.getInstance().getCredential() == null ? "" : WelriRaManager.getInstance().getCredential().getUserId();
      this.commandType = commandType;
      this.retryCount = retryCount;
    }

    /**
     * Optional. Without it, the payload stays null and is written to a Parcel as a null string.
     */
    public RemoteCommandBuilder withPayload(JsonObject payload) {
      this.payload = payload;
      return this;
    }

    public RemoteCommand build() {
      return new RemoteCommand(this);
    }
  }
}
