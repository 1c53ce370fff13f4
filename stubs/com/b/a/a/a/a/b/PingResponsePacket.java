/*
 * Stand-in for a missing part of the obfuscated MQTT client com.b.a.a.a (an old copy of the IBM/Paho
 * MQTT v3 client, whose other internals are in src/main/java/com/b/a/a/a/a): the
 * server's answer to a ping (Paho's MqttPingResp).
 */
package com.b.a.a.a.a.b;

import org.eclipse.paho.client.mqttv3.internal.wire.MqttPingResp;

public class PingResponsePacket extends DataPacket {

    public PingResponsePacket(MqttPingResp message) {
        super(message);
    }
}
