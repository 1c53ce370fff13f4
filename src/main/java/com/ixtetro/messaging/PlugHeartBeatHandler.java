package com.ixtetro.messaging;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixtetro.device.model.DeviceIdentity;
import com.ixtetro.device.model.TimedValue;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * Subscribes over MQTT to one device's stream topic and hands heartbeat data to the registered
 * listeners.
 */
public final class PlugHeartBeatHandler {
	MqttClient mqttClient;
	MqttCallback mqttCallback;
	private DeviceIdentity device;
	String clientId = "mqttv3";
	String topic = "v1/feeds/${DEVICE_TOKEN}/streams/#";
	long lastBeatTime;
	List<HeartBeatListener> listeners;
	Context context;
	private Thread connectThread;
	public PlugHeartBeatHandler(DeviceIdentity dev,Context context) {
		lastBeatTime = 0L;
		listeners = new ArrayList<HeartBeatListener>();
		mqttCallback = new PlugHeartBeatMqttCallback(this);
		this.device = dev;
		this.context = context;
		// each handler subscribes to its own device's topic, under a client id of its own
		topic = (new StringBuilder("v1/feeds/")).append(dev.getToken())
				.append("/streams/#").toString();
		Log.e("PlugHeartBeatHandler",
				(new StringBuilder("PlugHeartBeat plug token:")).append(
						dev.getToken()).toString());
		clientId = (new StringBuilder(dev.getToken().substring(0, 8))).append(MqttManager
				.getDeviceId2(context).substring(0, 8)).append("beat").toString();
	}

	/**
	 * Returns null when the payload is not valid JSON or has no parsable "streams" array.
	 */
	static List<TimedValue> parseStreams(MqttMessage payload) {
		List<TimedValue> list;
		try {
			JSONObject res = JSONObject.parseObject(new String(payload
					.getPayload()));
			list = new ArrayList<TimedValue>();
			list = JSONArray.parseArray(res.getString("streams"),
					TimedValue.class);
		} catch (Exception e) {
			list = null;
			Log.e("PlugHeartBeatHandler",
					(new StringBuilder("parse mqtt response error:"))
							.append(e).toString());
		}
		return list;
	}
	public final void connect() {
		// Connects only when no client exists and no connection thread is still running. The
		// client is assigned later, on the background thread.
		synchronized (this) {
			if (mqttClient == null
					&& (connectThread == null || !connectThread.isAlive())) {
				MqttConnectTask task = new MqttConnectTask(this);
				connectThread = new Thread(task);
				connectThread.start();
			}
		}
	}
	public final void addListener(HeartBeatListener listener) {
		listeners.add(listener);
	}
	/**
	 * Does nothing to the client when none has been assigned yet. Clearing it afterwards lets
	 * connect() start again.
	 */
	public final void disconnect() {
		try {
			if (mqttClient != null) {
				mqttClient.disconnect();
			}
		} catch (MqttException e) {
			e.printStackTrace();
		}
		mqttClient = null;
	}
}
