/*
 * Stand-in for the obfuscated MQTT client class com.b.a.a.a.d (Paho's MqttConnectOptions): hands on
 * to org.eclipse.paho.client.mqttv3.MqttConnectOptions 1.0.2. The two no-argument setters had their
 * arguments folded in by the obfuscator; they set the plain defaults.
 */
package com.b.a.a.a;

import org.eclipse.paho.client.mqttv3.MqttConnectOptions;

public class d extends MqttConnectOptions {

    /** setCleanSession(true) */
    public void d() {
        setCleanSession(true);
    }

    /** setKeepAliveInterval(60) */
    public void k() {
        setKeepAliveInterval(60);
    }
}
