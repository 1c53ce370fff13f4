/*
 * Stand-in for a missing part of the obfuscated MQTT client com.b.a.a.a (an old copy of the IBM/Paho
 * MQTT v3 client, whose other internals are in src/main/java/com/b/a/a/a/a): told
 * by CommsSender and CommsReceiver that the connection is lost.
 */
package com.b.a.a.a.a;

import com.b.a.a.a.ClientException;

public interface CommsErrorHandler {
    /** cause is null when the connection was being closed on purpose. */
    void connectionLost(ClientException cause);
}
