package com.ixtetro.icontrol;

/**
 * Wraps showRemoteList(true) so it can be posted and run later.
 */
final class DelayedShowRunnable implements Runnable {
	final BaseRemoteActivity activity;

	DelayedShowRunnable(BaseRemoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.showRemoteList(true);
	}
}
