/*
 * Ends a device search: hides the progress bar, and if a named device was awaited but no
 * connection had begun, marks the selected entry as a connect error and shows a toast of a fixed
 * prefix followed by pendingName.
 */
package com.elnotra.standardremote;

import android.view.View;
import android.widget.Toast;

final class SearchTimeoutRunnable implements Runnable {

	final StandardRemoteManagerActivity activity;

	SearchTimeoutRunnable(StandardRemoteManagerActivity standardremotemanageractivity) {
		activity = standardremotemanageractivity;
	}

	@Override
	public void run() {
		activity.progressBar.setVisibility(View.GONE);
		if (!activity.connectPending
				&& activity.pendingName != null
				&& activity.pendingName.length() > 0) {
			activity.controller.setEntryState(activity.selected, ConnectState.CONTECTERROR);
			Toast.makeText(activity, (new StringBuilder(
					"\u672A\u641C\u7D22\u5230")).append(activity.pendingName)
					.toString(), Toast.LENGTH_SHORT).show();
		}
	}
}
