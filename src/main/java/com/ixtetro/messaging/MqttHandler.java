/*
 * Runs on MqttThread's looper and publishes the queue head to the broker, one request per what 0
 * message. The head is only peeked and recorded as currentRequest. MqttCallbackHandler or
 * TimeoutTask removes it later and posts the next send.
 */
package com.ixtetro.messaging;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.UUID;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.MqttTopic;

final class MqttHandler extends Handler
{

  MqttHandler(MqttThread mqttthread)
  {
    thread = mqttthread;
  }

  @Override
  public final void handleMessage(Message message)
  {
    String payload;
    // A negative what quits the looper so MqttThread.run returns.
    if (message.what < 0)
    {
      Looper.myLooper().quit();
      return;
    }
    thread.manager.currentRequest = thread.manager.queue.peek();
    if (thread.manager.currentRequest == null || thread.manager.currentRequest.payload == null)
      return;
    payload = (new StringBuilder(String.valueOf(new String(thread.manager.currentRequest.payload)))).toString();
    if(payload.equals("")){
    	Log.e("MqttUtils", "empty message...");
    	return;
    }
    // Connecting happens here on the send thread and blocks it. If it still fails, the head stays
    // queued until its timeout reports null.
    if (thread.manager.mqttClient == null || !thread.manager.mqttClient.isConnected())
    {
        Log.e("MqttUtils", "disconnected...\r\ntry connect now!");
        thread.manager.connect();
        if (thread.manager.mqttClient == null || !thread.manager.mqttClient.isConnected())
          {
             Log.e("MqttUtils", "reconnect failed!");
             return;
          }
    }
    try
    {
      // each request gets its own request/response topic pair
      UUID uuid = UUID.randomUUID();
      MqttTopic topic = thread.manager.mqttClient.getTopic(thread.manager.requestTopic + uuid);
      MqttMessage mqttmessage = new MqttMessage(payload.getBytes());
      mqttmessage.setQos(0);
      // Subscribing before the publish means a reply sent right after it is not missed. QoS comes
      // from the QoS system property, default 1, and a non-numeric value throws into the catch
      // below.
      thread.manager.mqttClient.subscribe(thread.manager.responseTopic + uuid, Integer.parseInt(System.getProperty("QoS", "1")));
      thread.manager.mqttClient.subscribe(thread.manager.requestTopic + uuid, Integer.parseInt(System.getProperty("QoS", "1")));
      topic.publish(mqttmessage);
      Log.e("MqttUtils", (new StringBuilder("publish:")).append(topic.getName()).toString());
    }
    catch (Exception exception)
    {
      // A failed publish is only logged; the request is still ended by its timeout.
      Log.e("MqttUtils", (new StringBuilder("mqtt publis failed!")).append(exception).toString());
    }
  }

  final MqttThread thread;
}
