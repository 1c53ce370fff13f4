/*
 * Stand-in for a missing part of the obfuscated MQTT client com.b.a.a.a (an old copy of the IBM/Paho
 * MQTT v3 client, whose other internals are in src/main/java/com/b/a/a/a/a): a packet
 * the client sends to acknowledge one received, under that packet's message id (Paho's MqttAck).
 */
package com.b.a.a.a.a.b;

import org.eclipse.paho.client.mqttv3.internal.wire.MqttAck;

public class IdPacket extends WireMessage {

    public IdPacket(MqttAck message) {
        super(message);
    }
}
