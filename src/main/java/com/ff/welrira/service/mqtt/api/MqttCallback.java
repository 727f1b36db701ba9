package com.ff.welrira.service.mqtt.api;

public interface MqttCallback {
    void messageArrived(MqttTopicFilter topicFilter, MqttReceivedMessage message);

    void connectionLost(Throwable cause);

    void connectComplete(boolean reconnect, String serverURI);
}
