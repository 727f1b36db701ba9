package com.ff.welrira.service.mqtt.api;

import com.ff.welrira.service.mqtt.impl.MqttException;
import com.ff.welrira.service.mqtt.impl.MqttOutgoingMessage;

public interface MqttClient {
    void connect(MqttConnectOptions options) throws MqttException;

    void disconnect() throws MqttException;

    void ping() throws MqttException;

    void publish(MqttTopicFilter topic, MqttOutgoingMessage message) throws MqttException;

    void subscribe(MqttTopicFilter topic) throws MqttException;

    boolean isConnected();

    void setCallback(MqttCallback callback);
}
