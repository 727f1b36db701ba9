package com.ff.welrira.service.mqtt.api;

import com.ff.welrira.service.mqtt.impl.MqttException;

public interface MqttClientFactory {
    MqttClient createClient(String host, int port, String clientId, MqttSocketFactory socketFactory) throws MqttException;
}
