/*
 * Holds an integer message type and raw byte content, with a mutable status and an optional Date.
 * The type and content are fixed through builder(messageType, content). Status and timestamp are
 * optional builder settings, and setStatus can change the status later. The object converts to
 * ContentValues for storage and to a Parcel, where the Date travels as epoch milliseconds with -1
 * for null.
 */
package com.ff.welrira.domain;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class Message implements Parcelable{
    private final int messageType;
    /**
     * The array is held by reference, and getContent and getData both return that same array, so
     * changes a caller makes to it reach this message.
     */
    private final byte[] content;
    private int status;
    private Date timestamp;

    private Message(Builder builder) {
        this.status = builder.status;
        this.messageType = builder.messageType;
        this.content = builder.content;
        this.timestamp = builder.timestamp;
    }

    public static Builder builder(int messageType, byte[] content) {
        return new Builder(messageType, content);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getMessageType() {
        return messageType;
    }

    public byte[] getContent() {
        return content;
    }

    public byte[] getData() {
        return content;
    }

    /**
     * The content goes in as a byte[] value through ContentValues.put; the keys are the literal
     * names messagetype, content and timestamp.
     */
    public ContentValues toContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("messagetype", messageType);
        contentValues.put("content", content);
        contentValues.put("timestamp", System.currentTimeMillis());
        return contentValues;
    }

    protected Message(Parcel in) {
        messageType = in.readInt();
        // createByteArray matches writeByteArray, and a null array written there reads back as
        // null.
        content = in.createByteArray();
        status = in.readInt();
        long tmpTimestamp = in.readLong();
        // -1 marks a null Date; any other value is epoch milliseconds, e.g. 1000 becomes one
        // second after the epoch.
        timestamp = tmpTimestamp == -1 ? null : new Date(tmpTimestamp);
    }

    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) {
            return new Message(in);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(messageType);
        dest.writeByteArray(content);
        dest.writeInt(status);
        dest.writeLong(timestamp == null ? -1 : timestamp.getTime());
    }

    public static final class Builder {
        private final int messageType;
        private final byte[] content;
        /**
         * Stays 0 when setStatus is never called.
         */
        private int status;
        private Date timestamp;

        private Builder(int messageType, byte[] content) {
            this.messageType = messageType;
            this.content = content;
        }

        public Builder setStatus(int status) {
            this.status = status;
            return this;
        }

        public Builder setTimestamp(Date timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Message build() {
            return new Message(this);
        }
    }
}
