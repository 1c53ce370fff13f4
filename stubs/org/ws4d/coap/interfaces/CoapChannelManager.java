/*
 * Stand-in for org.ws4d.coap.interfaces.CoapChannelManager of the jcoap CoAP library (not served on
 * Maven Central): opens client channels to CoAP servers.
 */
package org.ws4d.coap.interfaces;

import java.net.InetAddress;

public interface CoapChannelManager {
    CoapClientChannel connect(CoapClient client, InetAddress serverAddress, int serverPort);
}
