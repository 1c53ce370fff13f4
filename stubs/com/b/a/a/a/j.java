/*
 * Stand-in for the obfuscated MQTT client class com.b.a.a.a.j (Paho's MqttMessage): hands on to
 * org.eclipse.paho.client.mqttv3.MqttMessage 1.0.2.
 */
package com.b.a.a.a;

import org.eclipse.paho.client.mqttv3.MqttMessage;

public class j extends MqttMessage {

    public j(byte[] payload) {
        super(payload);
    }

    /** setQos */
    public void a(int qos) {
        setQos(qos);
    }

    /** getPayload */
    public byte[] a() {
        return getPayload();
    }
}
