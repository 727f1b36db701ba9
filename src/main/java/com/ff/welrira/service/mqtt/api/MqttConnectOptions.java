package com.ff.welrira.service.mqtt.api;

public interface MqttConnectOptions {
    void setCleanSession(boolean cleanSession);

    void setKeepAliveInterval(int seconds);

    void setUserName(String userName);

    void setPassword(char[] password);
}
