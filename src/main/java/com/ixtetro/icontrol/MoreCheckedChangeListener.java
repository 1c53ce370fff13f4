/*
 * Saves the auto-select device switch, and when the switch turns on, asks DeviceManager for a
 * device check tagged with MoreActivity.
 */
package com.ixtetro.icontrol;

import android.widget.CompoundButton;

import com.elnotra.app.IControlApplication;
import com.elnotra.dev.DeviceManager;

final class MoreCheckedChangeListener
	implements android.widget.CompoundButton.OnCheckedChangeListener
{

	final MoreActivity activity;

	MoreCheckedChangeListener(MoreActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		// Changes that arrive while the activity is stopped are ignored, so nothing is saved or
		// requested.
		if(!activity.isStopped())
		{
			IControlApplication.saveAutoSelectDevice(isChecked);
			if(isChecked)
				DeviceManager.getInstance().requestDeviceCheck(MoreActivity.class);
		}
	}
}
