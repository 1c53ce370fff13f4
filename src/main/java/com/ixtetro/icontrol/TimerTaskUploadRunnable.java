/*
 * Runs on a background thread to send the shared WifiPlugOperator.timerTasks list to the plug,
 * with a TimerUploadCallback that relays the result back. The user's token, the plug and the
 * application context build either the shared MQTT communicator or a new CoAP one, and
 * setTimerTasks is called on whichever is chosen.
 */
package com.ixtetro.icontrol;

import com.elnotra.util.VariableManager;
import com.ixtetro.messaging.PlugCoapCommunicator;
import com.ixtetro.messaging.PlugMqttCommunicator;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

final class TimerTaskUploadRunnable
		implements Runnable {
	TimerTaskUploadRunnable(WifiPlugTimerSaveListener saveListener) {
		this.saveListener = saveListener;
	}

	@Override
	public final void run() {
		// The client is chosen by whether the plug is reached over the network
		(this.saveListener.activity.wifiPlug != null
				? this.saveListener.activity.wifiPlug.isNet()
						? PlugMqttCommunicator.getInstance(VariableManager.getInstance().getUserInfo().getToken(),
								this.saveListener.activity.wifiPlug, this.saveListener.activity.getApplicationContext())
						: new PlugCoapCommunicator(VariableManager.getInstance().getUserInfo().getToken(), this.saveListener.activity.wifiPlug,
								this.saveListener.activity.getApplicationContext())
				: null).setTimerTasks(WifiPlugOperator.timerTasks,
				new TimerUploadCallback(this));
	}

	final WifiPlugTimerSaveListener saveListener;
}
