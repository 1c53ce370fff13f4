/*
 * Stand-in for com.mqtt.client.core.v3, a renamed copy of the Paho MQTT v3 client: the topic
 * a message arrived on.
 */
package com.mqtt.client.core.v3;

public class ClientToken {

    private final String name;

    public ClientToken(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
