/*
 * Stand-in for org.ws4d.coap.interfaces.CoapClient of the jcoap CoAP library (not served on Maven
 * Central): receives the answer to a request sent on a client channel.
 */
package org.ws4d.coap.interfaces;

public interface CoapClient {
    /**
     * notReachable: no answer came before the timeout; resetByServer: the server answered with RST.
     */
    void onConnectionFailed(CoapClientChannel channel, boolean notReachable, boolean resetByServer);

    void onResponse(CoapClientChannel channel, CoapResponse response);
}
