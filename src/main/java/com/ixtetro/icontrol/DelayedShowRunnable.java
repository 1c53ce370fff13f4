package com.ixtetro.icontrol;

/**
 * Wraps showCustomKeys(activity, true) so it can be posted and run later.
 */
final class DelayedShowRunnable implements Runnable {
	final BaseRemoteActivity activity;

	DelayedShowRunnable(BaseRemoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		BaseRemoteActivity.showCustomKeys(activity, true);
	}
}
