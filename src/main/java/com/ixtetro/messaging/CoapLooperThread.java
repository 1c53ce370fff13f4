package com.ixtetro.messaging;

import android.os.Looper;

final class CoapLooperThread extends Thread
{

  CoapLooperThread(CoapSender sender)
  {
    this.sender = sender;
  }

  final CoapSender sender;

  @Override
  public final void run()
  {
    Looper.prepare();
    sender.handler = new CoapHandler(this);
    Looper.loop();
  }
}
