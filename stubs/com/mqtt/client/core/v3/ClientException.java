/*
 * Stand-in for com.mqtt.client.core.v3, a renamed copy of the Paho MQTT v3 client: the
 * client's exception; hands on to org.eclipse.paho.client.mqttv3.MqttException 1.0.2.
 */
package com.mqtt.client.core.v3;

import org.eclipse.paho.client.mqttv3.MqttException;

public class ClientException extends MqttException {

    private static final long serialVersionUID = 1L;

    public ClientException(MqttException cause) {
        super(cause.getReasonCode(), cause);
    }
}
