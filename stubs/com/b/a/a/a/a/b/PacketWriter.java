/*
 * Stand-in for a missing part of the obfuscated MQTT client com.b.a.a.a (an old copy of the IBM/Paho
 * MQTT v3 client, whose other internals are in src/main/java/com/b/a/a/a/a): writes
 * packets to the connection; the encoding is Paho's MqttWireMessage 1.0.2.
 */
package com.b.a.a.a.a.b;

import com.b.a.a.a.ClientException;

import java.io.IOException;
import java.io.OutputStream;

import org.eclipse.paho.client.mqttv3.MqttException;

public class PacketWriter {

    private final OutputStream out;

    public PacketWriter(OutputStream out) {
        this.out = out;
    }

    public void writePacket(WireMessage packet) throws IOException, ClientException {
        try {
            out.write(packet.getMessage().getHeader());
            out.write(packet.getMessage().getPayload());
        } catch (MqttException e) {
            throw new ClientException(e);
        }
    }

    public void flush() throws IOException {
        out.flush();
    }
}
