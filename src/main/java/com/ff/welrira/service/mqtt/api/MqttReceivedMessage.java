package com.ff.welrira.service.mqtt.api;

import com.ff.welrira.service.mqtt.impl.MqttException;

public interface MqttReceivedMessage {
    byte[] getPayload() throws MqttException;
}
