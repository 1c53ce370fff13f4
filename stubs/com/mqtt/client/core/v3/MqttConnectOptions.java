/*
 * Stand-in for com.mqtt.client.core.v3, a renamed copy of the Paho MQTT v3 client: hands
 * on to org.eclipse.paho.client.mqttv3.MqttConnectOptions 1.0.2. The two no-argument setters had
 * their arguments folded in; they set the plain defaults.
 */
package com.mqtt.client.core.v3;

public class MqttConnectOptions extends org.eclipse.paho.client.mqttv3.MqttConnectOptions {

    /** setCleanSession(true) */
    public void configureSession() {
        setCleanSession(true);
    }

    /** setKeepAliveInterval(60) */
    public void applyDefaults() {
        setKeepAliveInterval(60);
    }
}
