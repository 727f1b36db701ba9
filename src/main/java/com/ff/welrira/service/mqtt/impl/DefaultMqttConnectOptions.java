package com.ff.welrira.service.mqtt.impl;

import com.ff.welrira.service.mqtt.api.MqttConnectOptions;

/**
 * Connect options over the Paho client's own.
 */
public class DefaultMqttConnectOptions implements MqttConnectOptions {
    private final org.eclipse.paho.client.mqttv3.MqttConnectOptions options = new org.eclipse.paho.client.mqttv3.MqttConnectOptions();

    @Override
    public void setCleanSession(boolean cleanSession) {
        options.setCleanSession(cleanSession);
    }

    @Override
    public void setKeepAliveInterval(int seconds) {
        options.setKeepAliveInterval(seconds);
    }

    @Override
    public void setUserName(String userName) {
        options.setUserName(userName);
    }

    @Override
    public void setPassword(char[] password) {
        options.setPassword(password);
    }

    public org.eclipse.paho.client.mqttv3.MqttConnectOptions getPahoOptions() {
        return options;
    }
}
