/*
 * Stand-in for the obfuscated MQTT client class com.b.a.a.a.e (Paho's MqttDefaultFilePersistence):
 * hands on to org.eclipse.paho.client.mqttv3.persist.MqttDefaultFilePersistence 1.0.2.
 */
package com.b.a.a.a;

import org.eclipse.paho.client.mqttv3.persist.MqttDefaultFilePersistence;

public class e extends MqttDefaultFilePersistence {

    public e(String directory) {
        super(directory);
    }
}
