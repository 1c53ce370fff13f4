/*
 * Stand-in for a missing part of the obfuscated MQTT client com.b.a.a.a (an old copy of the IBM/Paho
 * MQTT v3 client, whose other internals are in src/main/java/com/b/a/a/a/a): the
 * client state between the comms threads: packets to send and packets received.
 */
package com.b.a.a.a.a;

import com.b.a.a.a.a.b.WireMessage;

public interface PacketBuffer {
    void notifyReceived(WireMessage packet);

    /** Blocks until a packet is to be sent; null ends the sender. */
    WireMessage nextPacket();

    void notifySent(WireMessage packet);
}
