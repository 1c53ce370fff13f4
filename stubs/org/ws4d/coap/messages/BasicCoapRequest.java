/*
 * Stand-in for org.ws4d.coap.messages.BasicCoapRequest of the jcoap CoAP library (not served on Maven
 * Central): a request message.
 */
package org.ws4d.coap.messages;

import org.ws4d.coap.interfaces.CoapRequest;

public class BasicCoapRequest extends AbstractCoapMessage implements CoapRequest {

    public BasicCoapRequest(boolean reliable, CoapRequestCode requestCode, int messageId) {
        this.type = reliable ? TYPE_CON : TYPE_NON;
        this.code = requestCode.getValue();
        setMessageId(messageId);
    }

    @Override
    public void setUriPath(String path) {
        uriPath.clear();
        for (String segment : path.split("/")) {
            if (segment.length() > 0) {
                uriPath.add(segment);
            }
        }
    }

    @Override
    public void setContentType(CoapMediaType mediaType) {
        contentFormat = mediaType == null ? -1 : mediaType.getValue();
    }
}
