package com.ff.welrira.service.mqtt.impl;

public class MqttOutgoingMessage {
    private final byte[] payload;

    public MqttOutgoingMessage(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
