package com.ff.welrira.service.mqtt.impl;

public class MqttException extends Exception {
    public MqttException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
