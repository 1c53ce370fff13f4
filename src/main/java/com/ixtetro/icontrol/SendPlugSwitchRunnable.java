/*
 * Runnable that sends the activity's tempCommand to the plug using the user's token. When isNet is
 * false it builds a new PlugCoapCommunicator; otherwise it uses the one returned by
 * PlugMqttCommunicator.getInstance. The result goes to SwitchResultCallback, which keeps the
 * button and the sent state so the toggle can be reverted.
 */
package com.ixtetro.icontrol;

import android.widget.ToggleButton;
import com.elnotra.util.VariableManager;
import com.ixtetro.messaging.PlugCoapCommunicator;
import com.ixtetro.messaging.PlugMqttCommunicator;

final class SendPlugSwitchRunnable implements Runnable {
	final WifiPlugTempActivity activity;
	final ToggleButton button;
	final boolean checked;

	SendPlugSwitchRunnable(WifiPlugTempActivity activity, ToggleButton button, boolean checked) {
	    this.activity = activity;
	    this.button = button;
	    this.checked = checked;
	}

	/**
	 * Both communicator kinds get the same token, plug and application context, and the same
	 * callback type, so result handling does not depend on the transport.
	 */
	@Override
	public final void run() {
	    (!activity.wifiPlug.isNet()
		    ? new PlugCoapCommunicator(VariableManager.getInstance().getUserInfo().getToken(), activity.wifiPlug, activity.getApplicationContext())
		    : PlugMqttCommunicator.getInstance(VariableManager.getInstance().getUserInfo().getToken(), activity.wifiPlug, activity.getApplicationContext()))
		    .send(activity.tempCommand, new SwitchResultCallback(this));
	}
}
