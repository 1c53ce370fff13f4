/*
 * IR device backed by a Wi-Fi plug, cached once per plug MAC. Sends go through a PlugController
 * that uses MQTT for a networked current plug and CoAP otherwise. Learning is synchronous:
 * receive() starts a LearnRunnable thread and waits on the shared learnLock, and
 * LearnResultCallback or cancel() wakes it. Availability and the communicator depend on
 * WifiPlugOperator.currentPlug, not on the plugInfo passed in.
 */
package com.elnotra.dev;

import android.content.Context;

import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.VariableManager;
import com.irplug.client.PlugController;
import com.ixtetro.icontrol.entity.User;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.air.AirState;
import com.ixtetro.icontrol.util.IrStateConverter;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.messaging.PlugCoapCommunicator;
import com.ixtetro.messaging.PlugMqttCommunicator;
import com.ixtetro.device.model.DeviceIdentity;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class Wifi2IrPlugDevice extends BaseIRDevice {

	private static Map<String, Wifi2IrPlugDevice> instancesByMac = new HashMap<>();

	PlugController wifiClient;

	static final Object learnLock = new Object();

	private DeviceIdentity plugInfo;

	IControlIRData learnedData;

	public static synchronized Wifi2IrPlugDevice getInstance(Context context, DeviceIdentity plugInfo) {
		if (context == null || plugInfo == null) {
			return null;
		}
		// A repeated MAC returns the cached device, and its original context and plugInfo are
		// kept.
		if (instancesByMac.get(plugInfo.getMac()) != null) {
			return instancesByMac.get(plugInfo.getMac());
		}
		Wifi2IrPlugDevice instance = new Wifi2IrPlugDevice(context, plugInfo);
		instancesByMac.put(plugInfo.getMac(), instance);
		return instance;
	}

	private Wifi2IrPlugDevice(Context context, DeviceIdentity plugInfo) {
		super(context, DeviceType.TQ_IR_SOCKET_OUTLET);
		this.plugInfo = plugInfo;
		User user = VariableManager.getInstance().getUserInfo();
		// The communicator is picked from WifiPlugOperator.currentPlug. When there is no user, the
		// literal token "ccc" is passed instead.
		if (WifiPlugOperator.currentPlug.isNet()) {
			wifiClient = PlugMqttCommunicator.getInstance(user==null?"ccc":user.getToken(), WifiPlugOperator.currentPlug,context);
		} else {
			wifiClient = new PlugCoapCommunicator(user==null?"ccc":user.getToken(), WifiPlugOperator.currentPlug,context);
		}
	}

	@Override
	public boolean send(int frequency, byte[] data) {
		// The result is not checked, and the method always reports true.
		wifiClient.sendIr(frequency, data, null,null);
		return true;
	}

	@Override
	public boolean sendIR2(int frequency, byte[] data, int timeDelay) {
		Logger.i("Wifi2IrPlugDevice", "wifi to ir plug send data:" + Arrays.toString(data));
		// The 19-byte zero buffer is sent as it is unless the displayed remote has an AirState to
		// encode.
		byte[] airConditorData = new byte[19];
		Remote remote2Control = RemoteStateManager.getInstance().getDisplayRemoteOfScene();
		if (remote2Control != null) {
			AirState state = RemoteStateManager.getInstance().getAirState(remote2Control);
			if (state != null) {
				airConditorData = IrStateConverter.encodeAirState(state);
			}
		}
		wifiClient.sendIr(frequency, data, airConditorData, new WifiSendCallback(this));
		return true;
	}

	@Override
	public synchronized IControlIRData receive() {

		Logger.i("Wifi2IrPlugDevice", "start learn");
		synchronized (learnLock) {
			// The thread is started while learnLock is held, so the callback's notify cannot run
			// until wait() has released the lock. That means the wake-up is not lost.
			new Thread(new LearnRunnable(this)).start();
			try {
				// The wait gives up after 60000 ms, which is 60 seconds.
				learnLock.wait(60000L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		// After a timeout, a cancel or a null result, this still holds the value from any earlier
		// learn, or null if there was none.
		return learnedData;
	}

	@Override
	public synchronized boolean isAvailable() {
		boolean isAvailable = true;
		// Returns false when there is no current plug or its state is anything other than 1.
		if (WifiPlugOperator.currentPlug == null) {
			Logger.i("Wifi2IrPlugDevice", "isConnect false!current plug not fit!");
			isAvailable = false;
		} else if (WifiPlugOperator.currentPlug.getState() != 1) {
			isAvailable = false;
		}
		return isAvailable;
	}

	@Override
	public void cancel() {
		Logger.i("Wifi2IrPlugDevice", "cancel learn");
		synchronized (learnLock) {
			learnLock.notify();
		}

	}

	public DeviceIdentity getPlugInfo() {
		return plugInfo;
	}

	@Override
	public String getName() {
		return plugInfo.getName();
	}

	@Override
	public void release() {

	}

	@Override
	public DeviceType getType() {
		return DeviceType.TQ_IR_SOCKET_OUTLET;
	}

	public static boolean isAvailable2() {
		return true;
	}

	@Override
	public boolean supportLearning() {
		return true;
	}
}
