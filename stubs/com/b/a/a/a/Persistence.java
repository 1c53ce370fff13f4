/*
 * Stand-in for a missing part of the obfuscated MQTT client com.b.a.a.a (an old copy of the IBM/Paho
 * MQTT v3 client, whose other internals are in src/main/java/com/b/a/a/a/a): a
 * store of messages in flight, keyed by string.
 */
package com.b.a.a.a;

import java.util.Enumeration;

public interface Persistence {
    Persistable get(String key);

    void clear();

    void put(String key, Persistable persistable);

    void open(String clientId, String serverURI);

    Enumeration keys();

    void remove(String key);

    void reset();

    boolean containsKey(String key);
}
