package com.elnotra.standardremote;

import android.view.View;

/**
 * Does exactly what ReloadClickListener does: scans for standard remotes again.
 */
final class RetryClickListener implements android.view.View.OnClickListener {

	final StandardRemoteManagerActivity activity;

	RetryClickListener(StandardRemoteManagerActivity standardremotemanageractivity) {
		activity = standardremotemanageractivity;
	}

	@Override
	public void onClick(View view) {
		StandardRemoteManagerActivity.startScan(activity);
	}
}
