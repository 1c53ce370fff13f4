/*
 * Stand-in for the obfuscated MQTT client class com.b.a.a.a.a (the callback interface, Paho's
 * MqttCallback; renamed a_2 because it clashes with the package com.b.a.a.a.a). b_2 hands its events
 * on from org.eclipse.paho.client.mqttv3 1.0.2.
 */
package com.b.a.a.a;

public interface a_2 {
    /** connectionLost */
    void a();

    /** messageArrived */
    void a(n topic, j message);

    /** deliveryComplete */
    void b();
}
