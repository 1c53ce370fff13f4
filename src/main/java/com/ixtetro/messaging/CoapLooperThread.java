package com.ixtetro.messaging;

import android.os.Looper;

final class CoapLooperThread extends Thread
{

  CoapLooperThread(CoapSender sender)
  {
    this.sender = sender;
  }

  // let go of once the handler holds it: a running thread holding the sender would keep it from
  // being finalized, and finalize is what quits this thread
  CoapSender sender;

  @Override
  public final void run()
  {
    Looper.prepare();
    sender.handler = new CoapHandler(sender);
    sender = null;
    Looper.loop();
  }
}
