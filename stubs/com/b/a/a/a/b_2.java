/*
 * Stand-in for the obfuscated MQTT client class com.b.a.a.a.b (Paho's MqttClient; renamed b_2 to
 * match a_2): hands on to org.eclipse.paho.client.mqttv3.MqttClient 1.0.2.
 */
package com.b.a.a.a;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class b_2 extends MqttClient {

    public b_2(String serverUri, String clientId, e persistence) throws MqttException {
        super(serverUri, clientId, persistence);
    }

    /** isConnected */
    public boolean b() {
        return isConnected();
    }

    /** setCallback */
    public void a(final a_2 callback) {
        setCallback(new MqttCallback() {
            @Override
            public void connectionLost(Throwable cause) {
                callback.a();
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) {
                j received = new j(message.getPayload());
                received.setQos(message.getQos());
                callback.a(new n(topic), received);
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
                callback.b();
            }
        });
    }

    /** connect */
    public void a(d options) throws MqttException {
        connect(options);
    }

    /** subscribe */
    public void a(String topicFilter, int qos) throws MqttException {
        subscribe(topicFilter, qos);
    }

    /** getTopic */
    public n a(String topic) {
        return new n(getTopic(topic));
    }
}
