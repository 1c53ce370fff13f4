/*
 * Flips the stored vaiable_wifi_setting flag on each click and shows the new state on wifiSwitch.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.util.PrefsProvider;

final class WifiToggleClickListener implements View.OnClickListener {
	final MoreActivity activity;

	WifiToggleClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		boolean wifiOn = true;
		PrefsProvider settings = PrefsProvider.getInstance();
		// The flag reads as true when missing, so the first click turns it off: stored true gives
		// wifiOn false and the unchecked toggle, and stored false gives true and the checked
		// toggle.
		if(settings.getStateVariablePrefs().getBoolean("vaiable_wifi_setting",
				true)){
			wifiOn = false;	
		}
		if (wifiOn) {
			activity.wifiSwitch.setBackgroundResource(R.drawable.icon_toggle_checked);
		} else {
			activity.wifiSwitch.setBackgroundResource(R.drawable.icon_toggle_uncheck);
		}
		settings.getStateVariablePrefs().edit()
				.putBoolean("vaiable_wifi_setting", wifiOn).commit();
	}
}
