/*
 * Stand-in for org.ws4d.coap.messages.CoapMediaType of the jcoap CoAP library (not served on Maven
 * Central): the Content-Format numbers of RFC 7252, section 12.3.
 */
package org.ws4d.coap.messages;

public enum CoapMediaType {
    text_plain(0), link_format(40), xml(41), octet_stream(42), exi(47), json(50);

    private final int value;

    CoapMediaType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
