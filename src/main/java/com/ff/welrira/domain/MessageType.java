/*
 * Gives each message type an integer code and resolves codes back to constants, with UNKNOWN (-1)
 * as the fallback for any code that matches nothing.
 */
package com.ff.welrira.domain;

/**
 * Message types.
 */
public enum MessageType {
    UNKNOWN(-1),
    ACK(0),

    REALTIME_REPORT_RUNNING_DATA(0x01),
    REALTIME_GPS_LOCATION_DATA(0x05),
    SERVER_NOTIFICATION(0x06),
    REMOTE_COMMAND(0x09),
    SEND_POI_TO_CAR(0x0B),
    DIAGNOSE_CONFG_SEND_TO_CAR(0x0C),
    FOTA(16),
    VEHICLE_PROPERTY_DATA(0x14);

    private final int value;

    private MessageType(int val) {
        this.value = val;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Scans values() in order; e.g. 0x14 gives VEHICLE_PROPERTY_DATA, while 2 matches nothing and
     * gives UNKNOWN, so the result is never null.
     */
    public static MessageType getMessageTypeByValue(int num){
        for (MessageType messageType : MessageType.values()) {
            if(messageType.getValue() == num) return messageType;
        }
        return UNKNOWN;
    }
}
