/*
 * Stand-in for a missing part of the obfuscated MQTT client com.b.a.a.a (an old copy of the IBM/Paho
 * MQTT v3 client, whose other internals are in src/main/java/com/b/a/a/a/a): a
 * message as held by a Persistence.
 */
package com.b.a.a.a;

public interface Persistable {
    byte[] getPayload();

    int getQos();

    int getMessageId();

    byte[] getBuffer();

    int getBytesSent();

    int getOffset();
}
