/*
 * Shows a dialog built from the given DialogBuilder and then dismisses the activity's loading
 * view. It uses the same non-null, showing and not-destroyed checks as DismissLoadingRunnable.
 */
package com.ixtetro.icontrol;

import com.elnotra.entity.DialogBuilder;

final class ShowDialogRunnable implements Runnable {

	final StbProviderSelectActivity activity;
	final DialogBuilder dialog;

	ShowDialogRunnable(StbProviderSelectActivity stbProviderSelectActivity, DialogBuilder dialogBuilder) {
		this.activity = stbProviderSelectActivity;
		this.dialog = dialogBuilder;
	}

	@Override
	public final void run() {
		// A new dialog is created on every run, and it is shown before the loading view closes.
		this.dialog.create().show();
		if (this.activity.loadingView != null && this.activity.loadingView.isShowing()) {
			if (!this.activity.isDestroyed()) {
				this.activity.loadingView.dismiss();
			}
		}
	}
}
