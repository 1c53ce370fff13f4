/*
 * Stand-in for a missing part of the obfuscated MQTT client com.b.a.a.a (an old copy of the IBM/Paho
 * MQTT v3 client, whose other internals are in src/main/java/com/b/a/a/a/a): a
 * disconnect request (Paho's MqttDisconnect).
 */
package com.b.a.a.a.a.b;

import org.eclipse.paho.client.mqttv3.internal.wire.MqttDisconnect;

public class DisconnectPacket extends WireMessage {

    public DisconnectPacket(MqttDisconnect message) {
        super(message);
    }
}
