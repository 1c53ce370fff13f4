/*
 * Keeps the manager activity only to pass it to the static goBack call; it reads and changes no
 * state of its own.
 */
package com.elnotra.standardremote;

import android.view.View;

/**
 * Back button: goes back through StandardRemoteManagerActivity.goBack on each click.
 */
final class ScanClickListener2 implements android.view.View.OnClickListener {

	final StandardRemoteManagerActivity activity;

	ScanClickListener2(StandardRemoteManagerActivity standardremotemanageractivity) {
		activity = standardremotemanageractivity;
	}

	@Override
	public void onClick(View view) {
		StandardRemoteManagerActivity.goBack(activity);
	}
}
