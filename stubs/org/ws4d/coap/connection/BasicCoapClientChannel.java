/*
 * Stand-in for org.ws4d.coap.connection.BasicCoapClientChannel of the jcoap CoAP library (not served
 * on Maven Central): a client channel to one CoAP server; the channel manager does the sending.
 */
package org.ws4d.coap.connection;

import java.net.InetAddress;

import org.ws4d.coap.interfaces.CoapClient;
import org.ws4d.coap.interfaces.CoapClientChannel;
import org.ws4d.coap.interfaces.CoapRequest;
import org.ws4d.coap.messages.BasicCoapRequest;
import org.ws4d.coap.messages.CoapRequestCode;

public class BasicCoapClientChannel implements CoapClientChannel {

    final BasicCoapChannelManager manager;
    final CoapClient client;
    final InetAddress address;
    final int port;

    BasicCoapClientChannel(BasicCoapChannelManager manager, CoapClient client, InetAddress address, int port) {
        this.manager = manager;
        this.client = client;
        this.address = address;
        this.port = port;
    }

    boolean isPeer(InetAddress from, int fromPort) {
        return port == fromPort && address.equals(from);
    }

    @Override
    public CoapRequest createRequest(boolean reliable, CoapRequestCode requestCode) {
        return new BasicCoapRequest(reliable, requestCode, manager.newMessageId());
    }

    @Override
    public void sendMessage(CoapRequest request) {
        manager.send(this, (BasicCoapRequest) request);
    }
}
