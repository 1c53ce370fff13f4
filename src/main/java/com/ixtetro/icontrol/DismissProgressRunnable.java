/*
 * Uses the same test as DismissLoadingRunnable: the activity's loadingView is dismissed only when
 * it is non-null, currently showing, and the activity is not yet destroyed.
 */
package com.ixtetro.icontrol;

final class DismissProgressRunnable implements Runnable {
	final StbProviderSelectActivity activity;

	DismissProgressRunnable(StbProviderSelectActivity stbProviderSelectActivity) {
		this.activity = stbProviderSelectActivity;
	}

	@Override
	public final void run() {
		if (this.activity.loadingView != null && this.activity.loadingView.isShowing()) {
			if (!this.activity.isDestroyed()) {
				this.activity.loadingView.dismiss();
			}
		}
	}
}
