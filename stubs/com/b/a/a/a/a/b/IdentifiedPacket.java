/*
 * Stand-in for a missing part of the obfuscated MQTT client com.b.a.a.a (an old copy of the IBM/Paho
 * MQTT v3 client, whose other internals are in src/main/java/com/b/a/a/a/a): a
 * request with a message id that carries the callback told about its outcome (publish, subscribe).
 */
package com.b.a.a.a.a.b;

import com.b.a.a.a.ResponseCallback;

import org.eclipse.paho.client.mqttv3.internal.wire.MqttWireMessage;

public class IdentifiedPacket extends WireMessage {

    private final ResponseCallback callback;

    public IdentifiedPacket(MqttWireMessage message, ResponseCallback callback) {
        super(message);
        this.callback = callback;
    }

    public ResponseCallback getCallback() {
        return callback;
    }
}
