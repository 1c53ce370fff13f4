/*
 * MQTT callback for the heartbeat client: it throttles incoming messages, parses their streams and
 * passes the result to every registered HeartBeatListener.
 */
package com.ixtetro.messaging;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.ixtetro.device.model.TimedValue;

import java.util.List;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttMessage;

final class PlugHeartBeatMqttCallback implements MqttCallback {
	final PlugHeartBeatHandler owner;
	PlugHeartBeatMqttCallback(PlugHeartBeatHandler owner) {
		this.owner = owner;
	}
	@Override
	public final void connectionLost(Throwable cause) {
		// Only logs; no reconnect happens here.
		Log.e("PlugHeartBeatHandler", "connection lost...");
	}
	@Override
	public final void deliveryComplete(IMqttDeliveryToken token) {}
	@Override
	public final void messageArrived(String topic, MqttMessage message) {
		long newBeatTime = System.currentTimeMillis();
		// Messages within 50 s of the last accepted one are dropped, and lastBeatTime starts at 0,
		// so the first message always passes. If one is accepted at T, one at T+30 s is ignored
		// and one at T+50 s is accepted.
		if (newBeatTime - owner.lastBeatTime >= 50000L) {
			owner.lastBeatTime = newBeatTime;
			List<TimedValue> streams = PlugHeartBeatHandler.parseStreams(message);
			if (streams != null) {
				Log.e("PlugHeartBeatHandler", (new StringBuilder(
						"heart beat data:")).append(JSON.toJSONString(streams))
						.toString());
			}
			// Listeners are called even when parsing failed and streams is null.
			for (HeartBeatListener listener : owner.listeners) {
				listener.onHeartBeat(streams);
			}
		}
	}
}
