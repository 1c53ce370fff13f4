package com.elnotra.standardremote;

import android.view.View;

/**
 * Scans for standard remotes again; this is the same action as RetryClickListener.
 */
final class ReloadClickListener implements android.view.View.OnClickListener {

	final StandardRemoteManagerActivity activity;

	ReloadClickListener(StandardRemoteManagerActivity standardremotemanageractivity) {
		activity = standardremotemanageractivity;
	}

	@Override
	public void onClick(View view) {
		StandardRemoteManagerActivity.startScan(activity);
	}
}
