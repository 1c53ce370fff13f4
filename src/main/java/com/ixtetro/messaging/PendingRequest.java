/*
 * A queued CoAP payload and the listener that receives its parsed result or null.
 */
package com.ixtetro.messaging;

import com.remote.callback.ResponseListener;

final class PendingRequest
{

  PendingRequest(byte[] payload, ResponseListener callback)
  {
    this.payload = payload;
    this.callback = callback;
  }

  byte[] payload;
  ResponseListener callback;
}
