package com.elnotra.standardremote;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class ManagerMessageHandler extends Handler {

	final StandardRemoteManagerActivity activity;

	ManagerMessageHandler(StandardRemoteManagerActivity standardremotemanageractivity) {
		super();
		activity = standardremotemanageractivity;
	}

	@Override
	public void handleMessage(Message message) {
		// what 0 hides the add button and keeps its space, 2 shows it, and 1 scans for the device
		// list again. Other values do nothing.
		switch (message.what) {
		case 0:
			activity.addButton.setVisibility(View.INVISIBLE);
			break;

		case 1:
			StandardRemoteManagerActivity.startScan(activity);
			break;

		case 2:
			activity.addButton.setVisibility(View.VISIBLE);
			break;
		}
		super.handleMessage(message);
	}
}
