/*
 * Stand-in for org.ws4d.coap.interfaces.CoapRequest of the jcoap CoAP library (not served on Maven
 * Central).
 */
package org.ws4d.coap.interfaces;

import org.ws4d.coap.messages.CoapMediaType;

public interface CoapRequest {
    /**
     * null or empty: the channel gives the request a fresh token when it is sent.
     */
    void setToken(byte[] token);

    void setUriPath(String path);

    void setContentType(CoapMediaType mediaType);

    void setPayload(byte[] payload);
}
