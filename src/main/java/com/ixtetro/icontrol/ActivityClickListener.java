package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

/**
 * Shows the no-device notice when the view is clicked.
 */
final class ActivityClickListener extends ExclusiveOnClickListener {
	final BaseRemoteActivity activity;

	ActivityClickListener(BaseRemoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View v) {
		BaseRemoteActivity.showNoDeviceNotice(activity);
	}
}
