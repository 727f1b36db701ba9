package com.ff.welrira.service.mqtt.api;

public interface MqttSocketFactory {
}
