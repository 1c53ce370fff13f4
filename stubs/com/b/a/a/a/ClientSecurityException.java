/*
 * Stand-in for a missing part of the obfuscated MQTT client com.b.a.a.a (an old copy of the IBM/Paho
 * MQTT v3 client, whose other internals are in src/main/java/com/b/a/a/a/a): a
 * refused connect for security reasons (codes 4 and 5), as Paho's MqttSecurityException.
 */
package com.b.a.a.a;

public class ClientSecurityException extends ClientException {

    private static final long serialVersionUID = 1L;

    public ClientSecurityException(int reasonCode) {
        super(reasonCode);
    }

    public ClientSecurityException(Throwable cause) {
        super(cause);
    }
}
