/*
 * Ignores what and obj, and on any message switches the manager from the add-remote layout to the
 * Bluetooth list, refreshes the controller and resets the title. Since it touches views, the
 * Looper passed in must be the main one.
 */
package com.elnotra.standardremote;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.ericaapps.remote.controlbj.R;

final class ManagerUiHandler extends Handler {

	final StandardRemoteManagerActivity activity;

	ManagerUiHandler(StandardRemoteManagerActivity standardremotemanageractivity, Looper looper) {
		super(looper);
		activity = standardremotemanageractivity;
	}

	@Override
	public void handleMessage(Message message) {
		activity.addRemoteLayout.setVisibility(View.GONE);
		activity.btLayout.setVisibility(View.VISIBLE);
		activity.controller.notifyDataSetChanged();
		activity.titleView
				.setText(R.string.standard_remote_manager);
	}
}
