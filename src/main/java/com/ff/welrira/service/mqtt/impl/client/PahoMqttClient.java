package com.ff.welrira.service.mqtt.impl.client;

import com.ff.welrira.service.mqtt.api.MqttCallback;
import com.ff.welrira.service.mqtt.api.MqttClient;
import com.ff.welrira.service.mqtt.api.MqttConnectOptions;
import com.ff.welrira.service.mqtt.api.MqttReceivedMessage;
import com.ff.welrira.service.mqtt.api.MqttTopicFilter;
import com.ff.welrira.service.mqtt.impl.DefaultMqttConnectOptions;
import com.ff.welrira.service.mqtt.impl.MqttException;
import com.ff.welrira.service.mqtt.impl.MqttOutgoingMessage;
import com.ff.welrira.service.mqtt.impl.MqttPersistenceException;
import com.ff.welrira.service.mqtt.impl.MqttSubscription;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * The service's client: each call waits for the Paho client to finish it.
 */
public class PahoMqttClient implements MqttClient {
    private static final int QOS = 1;

    private final MqttAsyncClient client;

    PahoMqttClient(MqttAsyncClient client) {
        this.client = client;
    }

    private static MqttException wrap(org.eclipse.paho.client.mqttv3.MqttException e) {
        return e instanceof org.eclipse.paho.client.mqttv3.MqttPersistenceException
                ? new MqttPersistenceException(e) : new MqttException(e);
    }

    @Override
    public void connect(MqttConnectOptions options) throws MqttException {
        try {
            client.connect(((DefaultMqttConnectOptions) options).getPahoOptions()).waitForCompletion();
        } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
            throw wrap(e);
        }
    }

    @Override
    public void disconnect() throws MqttException {
        try {
            client.disconnect().waitForCompletion();
        } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
            throw wrap(e);
        }
    }

    @Override
    public void ping() throws MqttException {
        try {
            IMqttToken token = client.checkPing(null, null);
            if (token != null) {
                token.waitForCompletion();
            }
        } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
            throw wrap(e);
        }
    }

    @Override
    public void publish(MqttTopicFilter topic, MqttOutgoingMessage message) throws MqttException {
        try {
            client.publish(topic.getName(), message.getPayload(), QOS, false).waitForCompletion();
        } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
            throw wrap(e);
        }
    }

    @Override
    public void subscribe(MqttTopicFilter topic) throws MqttException {
        try {
            client.subscribe(topic.getName(), QOS).waitForCompletion();
        } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
            throw wrap(e);
        }
    }

    @Override
    public boolean isConnected() {
        return client.isConnected();
    }

    @Override
    public void setCallback(final MqttCallback callback) {
        client.setCallback(new MqttCallbackExtended() {
            @Override
            public void connectComplete(boolean reconnect, String serverURI) {
                callback.connectComplete(reconnect, serverURI);
            }

            @Override
            public void connectionLost(Throwable cause) {
                callback.connectionLost(cause);
            }

            @Override
            public void messageArrived(String topic, final MqttMessage message) {
                callback.messageArrived(new MqttSubscription(topic), new MqttReceivedMessage() {
                    @Override
                    public byte[] getPayload() {
                        return message.getPayload();
                    }
                });
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
            }
        });
    }
}
