package com.ff.welrira.service.mqtt.api;

public interface MqttTopicFilter {
    String getName();
}
