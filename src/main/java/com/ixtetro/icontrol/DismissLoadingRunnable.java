/*
 * Closes the picker activity's loading dialog, but only if it exists and is showing. The dismiss
 * is skipped once the activity is destroyed, because the dialog's window then belongs to a dead
 * activity.
 */
package com.ixtetro.icontrol;

final class DismissLoadingRunnable implements Runnable {

    final StbProviderSelectActivity activity;

    DismissLoadingRunnable(StbProviderSelectActivity stbProviderSelectActivity) {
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
