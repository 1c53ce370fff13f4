package com.elnotra.standardremote;

import android.view.View;

/**
 * Reloads the device list through StandardRemoteManagerActivity.refreshList on each click.
 */
final class ScanClickListener2 implements android.view.View.OnClickListener {

	final StandardRemoteManagerActivity activity;

	ScanClickListener2(StandardRemoteManagerActivity standardremotemanageractivity) {
		activity = standardremotemanageractivity;
	}

	@Override
	public void onClick(View view) {
		StandardRemoteManagerActivity.refreshList(activity);
	}
}
