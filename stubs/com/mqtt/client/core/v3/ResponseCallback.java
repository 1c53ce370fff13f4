/*
 * Stand-in for com.mqtt.client.core.v3, a renamed copy of the Paho MQTT v3 client: a
 * message that arrived; hands on to org.eclipse.paho.client.mqttv3.MqttMessage 1.0.2.
 */
package com.mqtt.client.core.v3;

import org.eclipse.paho.client.mqttv3.MqttMessage;

public class ResponseCallback extends MqttMessage {

    public ResponseCallback(MqttMessage message) {
        super(message.getPayload());
        setQos(message.getQos());
    }
}
