/*
 * Sends JSON payloads to one device through an MQTT broker, one at a time, with a timeout per
 * request. enqueue adds a request and posts a TimeoutTask on the main looper. MqttHandler, running
 * on a MqttThread, publishes the queue head. MqttCallbackHandler or TimeoutTask then removes it,
 * reports the result or null, and posts the next send. Fields are package-visible so these helpers
 * share the queue, the handlers and the current request.
 */
package com.ixtetro.messaging;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.remote.callback.ResponseListener;
import com.ixtetro.device.model.DeviceIdentity;
import com.ixtetro.device.model.RpcResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MqttDefaultFilePersistence;

public final class MqttManager {

	private String prefix = "zhu";
	private String clientId = "mqttv3";
	MqttClient mqttClient;
	private MqttCallback mqttCallback;
	private DeviceIdentity device;
	private Context context;

	/**
	 * Both topics are replaced in the constructor with ones built from the device token, and
	 * MqttHandler appends a UUID to each per request.
	 */
	String requestTopic = "v1/feeds/02:00:00:00:00:01/request/";
	String responseTopic = "v1/feeds/02:00:00:00:00:01/response/";

	Handler mainHandler;
	Handler sendHandler;
	Runnable timeoutTask;
	/**
	 * The head MqttHandler last sent; a result reaches a listener only when the removed head is
	 * this object.
	 */
	MqttRequest currentRequest;
	Queue<MqttRequest> queue;

	public MqttManager(DeviceIdentity device, Context context) {

		queue = new ConcurrentLinkedQueue<MqttRequest>();
		timeoutTask = new TimeoutTask(this);
		mainHandler = new Handler(Looper.getMainLooper());
		mqttCallback = new MqttCallbackHandler(this);

		this.context = context;
		this.device = device;
		requestTopic = "v1/feeds/" + device.getToken() + "/request/";
		responseTopic = "v1/feeds/" + device.getToken() + "/response/";
		// The client id is the first eight characters of the token followed by the first eight of
		// the phone id. Both must be at least eight long or substring throws; the UUID fallback
		// has fifteen.
		clientId = device.getToken().substring(0, 8)
				+ MqttManager.getDeviceId2(context).substring(0, 8);

		Thread sendThread = new MqttThread(this);
		sendThread.start();
	}

	/**
	 * Uses the telephony device id, or the first fifteen characters of a random UUID when that is
	 * null, so the fallback differs on each call.
	 */
	public static String getDeviceId2(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String DeviceId = telephonyManager.getDeviceId();
		if (DeviceId == null)
			DeviceId = UUID.randomUUID().toString().substring(0, 15);
		return DeviceId;
	}

	/**
	 * Any parse failure is logged and returns null, the same result a listener gets on timeout.
	 */
	static List<RpcResponse> parseMqttResponse(
			MqttMessage mqttResponse) {
		List<RpcResponse> streamList = null;
		try {
			JSONObject root = JSONObject.parseObject(new String(
					mqttResponse.getPayload()));
			new ArrayList<RpcResponse>();

			streamList = JSONArray.parseArray(root.getString("streams"),
					RpcResponse.class);
		} catch (Exception e) {
			Log.e("MqttUtils", "parse mqtt response error:" + e);
			streamList = null;
		}

		return streamList;
	}

	/**
	 * Builds a fresh client whenever it finds none or a disconnected one, persisting to the app
	 * cache dir with a clean session and a 60 s keep-alive. Failures are only logged and leave the
	 * client not connected.
	 */
	public final void connect() {

		if (mqttClient == null || !mqttClient.isConnected()) {
			try {

				String dir = context.getCacheDir().getAbsolutePath();
				System.out.println("dir = " + dir);
				// the setting icontrol.plug.broker points the client at another broker
				mqttClient = new MqttClient(System.getProperty("icontrol.plug.broker", "tcp://broker.example:1883"),
						clientId, new MqttDefaultFilePersistence(dir));
				mqttClient.setCallback(mqttCallback);

				MqttConnectOptions options = new MqttConnectOptions();
				options.setCleanSession(true);
				options.setKeepAliveInterval(60);
				mqttClient.connect(options);

				Log.e("MqttUtils", "mqtt connect server success!");
			} catch (Exception e) {
				Log.e("MqttUtils", "mqtt connect server failed!");
				e.printStackTrace();
			}
		}
	}

	/**
	 * Times out after 6 s; enqueueLongWait allows 60 s.
	 */
	public final void enqueue(ResponseListener listener, byte[] payload) {
		enqueue(listener, payload, 6000);
	}

	public final void enqueueLongWait(ResponseListener listener, byte[] payload) {
		enqueue(listener, payload, 60000);
	}

	private synchronized void enqueue(ResponseListener listener, byte[] payload, long timeoutMillis) {

		MqttRequest mqttRequest = new MqttRequest(payload, listener);
		queue.add(mqttRequest);

		// Only the request that makes the queue non-empty starts a send; the rest are sent as
		// earlier ones end.
		if (queue.size() == 1) {
			// wait up to 1.5 s for the send thread to create its handler
			int wait = 30;
			while (sendHandler == null && wait > 0) {
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				--wait;
			}
			sendHandler.sendEmptyMessage(0);
		}

		// Each enqueue posts the shared timeoutTask once, so a queue of several requests has
		// several posts pending.
		mainHandler.postDelayed(timeoutTask, timeoutMillis);
	}

	public final boolean isConnected() {
		if (mqttClient == null) {
			return false;
		}
		return mqttClient.isConnected();
	}
}
