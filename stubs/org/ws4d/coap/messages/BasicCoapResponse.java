/*
 * Stand-in for org.ws4d.coap.messages.BasicCoapResponse of the jcoap CoAP library (not served on
 * Maven Central): a message received by a client (a response, or an empty ACK/RST).
 */
package org.ws4d.coap.messages;

import org.ws4d.coap.interfaces.CoapResponse;

public class BasicCoapResponse extends AbstractCoapMessage implements CoapResponse {

    BasicCoapResponse() {
    }

    /**
     * An empty message (code 0.00), used to acknowledge a confirmable response.
     */
    public static BasicCoapResponse emptyMessage(int type, int messageId) {
        BasicCoapResponse message = new BasicCoapResponse();
        message.type = type;
        message.code = 0;
        message.setMessageId(messageId);
        return message;
    }

    public boolean isEmpty() {
        return code == 0;
    }
}
