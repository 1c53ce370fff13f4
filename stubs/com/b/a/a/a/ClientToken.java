/*
 * Stand-in for a missing part of the obfuscated MQTT client com.b.a.a.a (an old copy of the IBM/Paho
 * MQTT v3 client, whose other internals are in src/main/java/com/b/a/a/a/a): the
 * token of a request, as looked up by TokenLookup.
 */
package com.b.a.a.a;

public interface ClientToken {
}
