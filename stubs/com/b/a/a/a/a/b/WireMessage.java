/*
 * Stand-in for a missing part of the obfuscated MQTT client com.b.a.a.a (an old copy of the IBM/Paho
 * MQTT v3 client, whose other internals are in src/main/java/com/b/a/a/a/a): an MQTT
 * packet; hands on to org.eclipse.paho.client.mqttv3.internal.wire.MqttWireMessage 1.0.2.
 */
package com.b.a.a.a.a.b;

import org.eclipse.paho.client.mqttv3.internal.wire.MqttWireMessage;

public class WireMessage {

    protected final MqttWireMessage message;

    public WireMessage(MqttWireMessage message) {
        this.message = message;
    }

    public MqttWireMessage getMessage() {
        return message;
    }

    public int getMessageId() {
        return message.getMessageId();
    }

    @Override
    public String toString() {
        return message.toString();
    }
}
