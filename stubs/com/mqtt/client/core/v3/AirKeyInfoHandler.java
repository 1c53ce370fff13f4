/*
 * Stand-in for com.mqtt.client.core.v3, a renamed copy of the Paho MQTT v3 client: the
 * client callback (Paho's MqttCallback).
 */
package com.mqtt.client.core.v3;

public interface AirKeyInfoHandler {
    void onConnectionLost();

    void onDeliveryComplete();

    void onMessageArrived(ClientToken topic, ResponseCallback message);
}
