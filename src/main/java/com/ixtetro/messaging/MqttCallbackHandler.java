/*
 * Handles paho callbacks for MqttManager. A message on a topic containing response ends the
 * in-flight request: it cancels the timeout, removes the queue head and posts the next send. If
 * the removed request is the one MqttHandler sent, its listener also receives the parsed streams.
 * Lost connections are only logged.
 */
package com.ixtetro.messaging;

import android.util.Log;

import com.ixtetro.device.model.RpcResponse;

import java.util.List;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttMessage;

final class MqttCallbackHandler implements MqttCallback {
    final MqttManager manager;

    MqttCallbackHandler(MqttManager mqttmanager) {
        manager = mqttmanager;
    }

    @Override
    final public void connectionLost(Throwable cause) {
        Log.e("MqttUtils", "connection lost!");
    }

    @Override
    final public void messageArrived(String topic, MqttMessage mqttmessage) {
        // MqttHandler also subscribes to its own request topic, and messages arriving there are
        // skipped by this check.
        if (topic.contains("response")) {
			// timeoutTask is one shared runnable, so this drops all of its pending posts.
			manager.mainHandler.removeCallbacks(manager.timeoutTask);
            Log.e("MqttUtils", (new StringBuilder("receive:")).append(topic).toString());
			List<RpcResponse> streamList = MqttManager.parseMqttResponse(mqttmessage);
			MqttRequest mqttrequest = manager.queue.poll();
			if(mqttrequest != manager.currentRequest) {
				manager.sendHandler.sendEmptyMessage(0);
			} else {
				manager.sendHandler.sendEmptyMessage(0);
				if (mqttrequest != null && mqttrequest.callback != null) {
					mqttrequest.callback.onResult(streamList);
				}
			}
        }
    }

    @Override
    final public void deliveryComplete(IMqttDeliveryToken token) {
        Log.i("MqttUtils", "delivery complete!");
    }
}
