package com.elnotra.standardremote;

import android.view.View;

/**
 * Shows the device list again; this is the same action as RetryClickListener.
 */
final class ReloadClickListener implements android.view.View.OnClickListener {

	final StandardRemoteManagerActivity activity;

	ReloadClickListener(StandardRemoteManagerActivity standardremotemanageractivity) {
		activity = standardremotemanageractivity;
	}

	@Override
	public void onClick(View view) {
		StandardRemoteManagerActivity.showDeviceList(activity);
	}
}
