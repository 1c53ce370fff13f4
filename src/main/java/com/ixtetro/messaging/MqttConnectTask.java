/*
 * A background job that creates the owner's MQTT client, connects it and subscribes to the owner's
 * topic; PlugHeartBeatHandler.connect runs it on a new thread.
 */
package com.ixtetro.messaging;

import android.util.Log;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.persist.MqttDefaultFilePersistence;

final class MqttConnectTask implements Runnable {
	final PlugHeartBeatHandler owner;
	MqttConnectTask(PlugHeartBeatHandler plugHeartBeatHandler) {
		this.owner = plugHeartBeatHandler;
	}
	@Override
	public final void run() {
		try {
			String dir = owner.context.getCacheDir().getAbsolutePath();
			System.out.println((new StringBuilder("dir = ")).append(dir)
					.toString());
			// The broker address comes from the icontrol.plug.broker system property when set, and
			// the message store lives in the app's cache directory.
			owner.mqttClient = new MqttClient(System.getProperty("icontrol.plug.broker", "tcp://mqtt.service.example:1883"),
					owner.clientId,
					new MqttDefaultFilePersistence(dir));
			// Set before connect, so messages arriving right after subscribe reach the callback.
			owner.mqttClient.setCallback(owner.mqttCallback);
			MqttConnectOptions connectionOptions = new MqttConnectOptions();
			connectionOptions.setCleanSession(true);
			connectionOptions.setKeepAliveInterval(60);
			owner.mqttClient.connect(connectionOptions);
			int qos = Integer.parseInt(System.getProperty("QoS", "1"));
			owner.mqttClient.subscribe(owner.topic, qos);
		} catch (Exception e) {
			Log.e("PlugHeartBeatHandler", "mqtt connect server failed!");
			e.printStackTrace();
		}
	}
}
