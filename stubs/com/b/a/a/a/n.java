/*
 * Stand-in for the obfuscated MQTT client class com.b.a.a.a.n (Paho's MqttTopic): hands on to
 * org.eclipse.paho.client.mqttv3.MqttTopic 1.0.2. A topic named by an arrived message has only its
 * name.
 */
package com.b.a.a.a;

import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttTopic;

public class n {

    private final String name;
    private final MqttTopic topic;

    n(MqttTopic topic) {
        this.name = topic.getName();
        this.topic = topic;
    }

    n(String name) {
        this.name = name;
        this.topic = null;
    }

    /** getName */
    public String a() {
        return name;
    }

    /** publish */
    public void a(j message) throws MqttException {
        topic.publish(message);
    }

    @Override
    public String toString() {
        return name;
    }
}
