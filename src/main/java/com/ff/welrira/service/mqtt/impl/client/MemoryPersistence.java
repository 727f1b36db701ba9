package com.ff.welrira.service.mqtt.impl.client;

import com.ff.welrira.service.mqtt.api.MqttClient;
import com.ff.welrira.service.mqtt.api.MqttClientFactory;
import com.ff.welrira.service.mqtt.api.MqttSocketFactory;
import com.ff.welrira.service.mqtt.impl.MqttException;

import org.eclipse.paho.client.mqttv3.MqttAsyncClient;

/**
 * Makes clients over the Paho client, keeping in-flight messages in memory.
 */
public class MemoryPersistence implements MqttClientFactory {

    @Override
    public MqttClient createClient(String host, int port, String clientId, MqttSocketFactory socketFactory) throws MqttException {
        try {
            return new PahoMqttClient(new MqttAsyncClient("tcp://" + host + ":" + port, clientId,
                    new org.eclipse.paho.client.mqttv3.persist.MemoryPersistence()));
        } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
            throw new MqttException(e);
        }
    }
}
