package com.elnotra.standardremote;

import android.view.View;

/**
 * Does exactly what ReloadClickListener does and shows the device list again.
 */
final class RetryClickListener implements android.view.View.OnClickListener {

	final StandardRemoteManagerActivity activity;

	RetryClickListener(StandardRemoteManagerActivity standardremotemanageractivity) {
		activity = standardremotemanageractivity;
	}

	@Override
	public void onClick(View view) {
		StandardRemoteManagerActivity.showDeviceList(activity);
	}
}
