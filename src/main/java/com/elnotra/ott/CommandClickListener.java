/*
 * Click listener bound to one fixed command string: it vibrates when the vibration setting allows,
 * then sends that command through the fragment's controller.
 */
package com.elnotra.ott;

import android.view.View;

import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.util.DeviceUtil;

final class CommandClickListener implements View.OnClickListener {
	final WifiRemoteControlFragment fragment;
	final String command;

	CommandClickListener(final WifiRemoteControlFragment mm,
			final String command) {
		fragment = mm;
		this.command = command;
	}

	@Override
    public final void onClick(final View view) {
		if (VariableManager.getInstance().isVibratable()) {
			DeviceUtil.vibrate(fragment.activity);
		}
		// The controller is created on first use and stored on the fragment, so later clicks reuse
		// the same instance.
		if (fragment.controller == null) {
			fragment.controller = WifiRemoteControlFragment.createController();
		}
		fragment.controller.onMessage(command);
	}
}
