/*
 * Receives CoAP replies and connection failures for a CoapSender and drives its one-at-a-time
 * queue. Each event removes the queue head and hands its listener the parsed streams, or null on
 * failure. It then posts what 0 to the sender's handler so the next queued request is sent. The
 * head is removed here rather than when sent, which keeps a single request in flight.
 */
package com.ixtetro.messaging;

import com.ixtetro.device.model.RpcResponse;

import java.util.List;

import org.ws4d.coap.interfaces.CoapClient;
import org.ws4d.coap.interfaces.CoapClientChannel;
import org.ws4d.coap.interfaces.CoapResponse;

final class CoapCallback implements CoapClient
{
  final CoapSender sender;

  CoapCallback(CoapSender coapsender)
  {
    sender = coapsender;
  }

  @Override
  public final void onConnectionFailed(CoapClientChannel coapClientChannel, boolean notReachable, boolean resetByServer)
  {
    PendingRequest pendingrequest = sender.queue.poll();
    if (pendingrequest != null && pendingrequest.callback != null)
        pendingrequest.callback.onResult(null);
    sender.handler.sendEmptyMessage(0);
  }

  @Override
  public final void onResponse(CoapClientChannel coapClientChannel, CoapResponse coapResponse)
  {
    List<RpcResponse> list = CoapSender.parseResponse(coapResponse);
    PendingRequest pendingrequest = sender.queue.poll();
    if (pendingrequest != null && pendingrequest.callback != null)
        pendingrequest.callback.onResult(list);
    sender.handler.sendEmptyMessage(0);
  }
}
