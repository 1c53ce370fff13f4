/*
 * Stand-in for org.ws4d.coap.messages.CoapRequestCode of the jcoap CoAP library (not served on Maven
 * Central): the request method codes of RFC 7252 (class 0).
 */
package org.ws4d.coap.messages;

public enum CoapRequestCode {
    GET(1), POST(2), PUT(3), DELETE(4);

    private final int value;

    CoapRequestCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
