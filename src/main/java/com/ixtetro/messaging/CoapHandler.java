/*
 * Runs on the sender's looper thread and sends the queue head as a JSON POST to the sender's host
 * and uri path. It only peeks, so the head stays queued until CoapCallback removes it on a reply
 * or failure.
 */
package com.ixtetro.messaging;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.ws4d.coap.interfaces.CoapRequest;
import org.ws4d.coap.messages.CoapMediaType;
import org.ws4d.coap.messages.CoapRequestCode;

final class CoapHandler extends Handler
{

  final CoapSender sender;

  CoapHandler(CoapSender coapsender)
  {
    sender = coapsender;
  }

  @Override
  public final void handleMessage(Message message)
  {
    // A negative what, posted by CoapSender.finalize, stops the looper and ends the thread.
    if (message.what < 0)
    {
      Looper.myLooper().quit();
      return;
    }
    else
    {
      // Nothing is sent when the queue is empty or the head has no payload.
      PendingRequest pendingrequest = sender.queue.peek();
      if (pendingrequest != null && pendingrequest.payload != null)
        try
        {
          // the channel is opened once and reused for later requests
          if (sender.channel == null)
            sender.channel = sender.channelManager.connect(sender.client, InetAddress.getByName(sender.host), CoapSender.coapPort);
          CoapRequest request = sender.channel.createRequest(true, CoapRequestCode.POST);
          request.setToken(null);
          request.setUriPath(sender.uriPath);
          request.setContentType(CoapMediaType.json);
          request.setPayload(pendingrequest.payload);
          sender.channel.sendMessage(request);
          System.out.println((new StringBuilder("Sent Request")).append(request.toString()).toString());
          return;
        }
        catch (UnknownHostException unknownhostexception)
        {
          unknownhostexception.printStackTrace();
          // Reporting failure through the callback removes the head and posts the next send, so an
          // unresolvable host fails each queued request in turn.
          sender.client.onConnectionFailed(sender.channel, true, false);
        }
    }
  }
}
