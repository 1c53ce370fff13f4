/*
 * Stand-in for org.ws4d.coap.interfaces.CoapResponse of the jcoap CoAP library (not served on Maven
 * Central).
 */
package org.ws4d.coap.interfaces;

public interface CoapResponse {
    byte[] getPayload();

    int getPayloadLength();
}
