/*
 * Stand-in for org.ws4d.coap.interfaces.CoapClientChannel of the jcoap CoAP library (not served on
 * Maven Central): a channel from this client to one CoAP server.
 */
package org.ws4d.coap.interfaces;

import org.ws4d.coap.messages.CoapRequestCode;

public interface CoapClientChannel {
    /**
     * reliable: confirmable (CON) message, else non-confirmable (NON).
     */
    CoapRequest createRequest(boolean reliable, CoapRequestCode requestCode);

    void sendMessage(CoapRequest request);
}
