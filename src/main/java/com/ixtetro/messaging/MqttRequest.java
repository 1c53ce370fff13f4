/*
 * A queued MQTT payload and the listener that receives its parsed result or null.
 */
package com.ixtetro.messaging;

import com.remote.callback.ResponseListener;

final class MqttRequest
{

  MqttRequest(byte[] payload, ResponseListener callback)
  {
    this.payload = payload;
    this.callback = callback;
  }

  byte[] payload;
  ResponseListener callback;
}
