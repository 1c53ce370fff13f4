/*
 * Stand-in for a missing part of the obfuscated MQTT client com.b.a.a.a (an old copy of the IBM/Paho
 * MQTT v3 client, whose other internals are in src/main/java/com/b/a/a/a/a): the client's
 * exception with a reason code; hands on to org.eclipse.paho.client.mqttv3.MqttException 1.0.2, which
 * uses the same reason codes.
 */
package com.b.a.a.a;

import org.eclipse.paho.client.mqttv3.MqttException;

public class ClientException extends MqttException {

    private static final long serialVersionUID = 1L;

    public ClientException(int reasonCode) {
        super(reasonCode);
    }

    public ClientException(Throwable cause) {
        super(cause);
    }
}
