/*
 * Click handler that opens the driver help screen and then dismisses the activity's no-device
 * dialog.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class DriverHelpClickListener extends ExclusiveOnClickListener {
	final BaseRemoteActivity activity;

	DriverHelpClickListener(BaseRemoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View v) {
		activity.startActivity(new Intent(activity, DriverHelpeActivity.class));
		activity.noDeviceDialog.dismiss();
	}
}
