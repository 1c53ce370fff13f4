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

  final CoapLooperThread thread;

  CoapHandler(CoapLooperThread coaplooperthread)
  {
    thread = coaplooperthread;
  }

  @Override
  public final void handleMessage(Message message)
  {
    if (message.what < 0)
    {
      Looper.myLooper().quit();
      return;
    }
    else
    {
      PendingRequest pendingrequest = thread.sender.queue.peek();
      if (pendingrequest != null && pendingrequest.payload != null)
        try
        {
          // the channel is opened once and reused for later requests
          if (thread.sender.channel == null)
            thread.sender.channel = thread.sender.channelManager.connect(thread.sender.client, InetAddress.getByName(thread.sender.host), CoapSender.coapPort);
          CoapRequest request = thread.sender.channel.createRequest(true, CoapRequestCode.POST);
          request.setToken(null);
          request.setUriPath(thread.sender.uriPath);
          request.setContentType(CoapMediaType.json);
          request.setPayload(pendingrequest.payload);
          thread.sender.channel.sendMessage(request);
          System.out.println((new StringBuilder("Sent Request")).append(request.toString()).toString());
          return;
        }
        catch (UnknownHostException unknownhostexception)
        {
          unknownhostexception.printStackTrace();
          thread.sender.client.onConnectionFailed(thread.sender.channel, true, false);
        }
    }
  }
}
