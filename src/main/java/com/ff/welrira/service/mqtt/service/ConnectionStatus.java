package com.ff.welrira.service.mqtt.service;

/**
 * State of the MQTT connection; the ordinal goes out in the STATUS broadcast, so the order is fixed.
 */
public enum ConnectionStatus {
    INITIAL,
    CONNECTING,
    CONNECTED,
    NOTCONNECTED_UNKNOWNREASON,
    NOTCONNECTED_USERDISCONNECT,
    NOTCONNECTED_DATADISABLED,
    NOTCONNECTED_WAITINGFORINTERNET,
    CONNECTION_PARAMS_ERROR
}
