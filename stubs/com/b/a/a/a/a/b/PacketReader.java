/*
 * Stand-in for a missing part of the obfuscated MQTT client com.b.a.a.a (an old copy of the IBM/Paho
 * MQTT v3 client, whose other internals are in src/main/java/com/b/a/a/a/a): reads
 * packets from the connection; the decoding is Paho's MqttWireMessage.createWireMessage 1.0.2.
 */
package com.b.a.a.a.a.b;

import com.b.a.a.a.ClientException;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.internal.wire.MqttAck;
import org.eclipse.paho.client.mqttv3.internal.wire.MqttConnack;
import org.eclipse.paho.client.mqttv3.internal.wire.MqttPingResp;
import org.eclipse.paho.client.mqttv3.internal.wire.MqttWireMessage;

public class PacketReader {

    private final DataInputStream in;

    public PacketReader(InputStream in) {
        this.in = new DataInputStream(in);
    }

    /** Blocks until a whole packet has arrived. */
    public WireMessage readPacket() throws ClientException, IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bytes.write(in.readUnsignedByte());
        long length = 0;
        int multiplier = 1;
        int digit;
        do {
            digit = in.readUnsignedByte();
            bytes.write(digit);
            length += (digit & 0x7F) * multiplier;
            multiplier *= 128;
        } while ((digit & 0x80) != 0);
        byte[] rest = new byte[(int) length];
        in.readFully(rest);
        bytes.write(rest);
        MqttWireMessage message;
        try {
            message = MqttWireMessage.createWireMessage(bytes.toByteArray());
        } catch (MqttException e) {
            throw new ClientException(e);
        }
        if (message instanceof MqttConnack) {
            return new ConnectAckPacket((MqttConnack) message);
        } else if (message instanceof MqttPingResp) {
            return new PingResponsePacket((MqttPingResp) message);
        } else if (message instanceof MqttAck) {
            return new DataPacket((MqttAck) message);
        }
        return new WireMessage(message);
    }
}
