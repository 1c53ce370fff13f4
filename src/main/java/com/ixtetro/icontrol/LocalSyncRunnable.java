/*
 * Runnable that obtains the RemoteService instance for the application context on a separate
 * thread for CloudToLocalClickListener; the returned instance is not kept.
 */
package com.ixtetro.icontrol;

import com.ixtetro.icontrol.net.RemoteService;

final class LocalSyncRunnable implements Runnable {
	final CloudToLocalClickListener owner;

	LocalSyncRunnable(CloudToLocalClickListener switchListener) {
		super();
		owner = switchListener;
	}

	@Override
	public final void run() {
		RemoteService.getInstance(owner.activity.getApplicationContext());
	}
}
