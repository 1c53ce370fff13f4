/*
 * Stand-in for com.mqtt.client.core.v3, a renamed copy of the Paho MQTT v3 client:
 * hands on to org.eclipse.paho.client.mqttv3.persist.MqttDefaultFilePersistence 1.0.2.
 */
package com.mqtt.client.core.v3;

public class MqttDefaultFilePersistence extends org.eclipse.paho.client.mqttv3.persist.MqttDefaultFilePersistence {

    public MqttDefaultFilePersistence(String directory) {
        super(directory);
    }
}
