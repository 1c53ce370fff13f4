/*
 * Delayed job posted by the network receiver that reloads the store list for the activity's
 * current category.
 */
package com.elnotra.ott;

final class NetworkReloadTask implements Runnable {
	final NetworkChangeReceiver receiver;

	NetworkReloadTask(final NetworkChangeReceiver networkChangeReceiver) {
		this.receiver = networkChangeReceiver;
	}

	@Override
    public final void run() {
		receiver.activity.loadApps(receiver.activity.currentCategory);
	}
}
