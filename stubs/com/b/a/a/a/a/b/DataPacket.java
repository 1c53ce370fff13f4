/*
 * Stand-in for a missing part of the obfuscated MQTT client com.b.a.a.a (an old copy of the IBM/Paho
 * MQTT v3 client, whose other internals are in src/main/java/com/b/a/a/a/a): a packet
 * received from the server in answer to one sent (Paho's MqttAck).
 */
package com.b.a.a.a.a.b;

import org.eclipse.paho.client.mqttv3.internal.wire.MqttAck;

public class DataPacket extends WireMessage {

    public DataPacket(MqttAck message) {
        super(message);
    }
}
