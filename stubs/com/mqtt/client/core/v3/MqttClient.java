/*
 * Stand-in for com.mqtt.client.core.v3, a renamed copy of the Paho MQTT v3 client: hands on to
 * org.eclipse.paho.client.mqttv3.MqttClient 1.0.2, with its events given to an AirKeyInfoHandler.
 */
package com.mqtt.client.core.v3;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class MqttClient extends org.eclipse.paho.client.mqttv3.MqttClient {

    public MqttClient(String serverUri, String clientId, MqttDefaultFilePersistence persistence) throws MqttException {
        super(serverUri, clientId, persistence);
    }

    public void setCallback(final AirKeyInfoHandler handler) {
        setCallback(new MqttCallback() {
            @Override
            public void connectionLost(Throwable cause) {
                handler.onConnectionLost();
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) {
                handler.onMessageArrived(new ClientToken(topic), new ResponseCallback(message));
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
                handler.onDeliveryComplete();
            }
        });
    }

    @Override
    public void disconnect() throws ClientException {
        try {
            super.disconnect();
        } catch (MqttException e) {
            throw new ClientException(e);
        }
    }
}
