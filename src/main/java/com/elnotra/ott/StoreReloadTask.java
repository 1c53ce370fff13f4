/*
 * Runnable that reloads the store list for the activity's current category.
 */
package com.elnotra.ott;

final class StoreReloadTask implements Runnable {
	final AppStoreActivity activity;

	StoreReloadTask(final AppStoreActivity mm) {
		this.activity = mm;
	}

	@Override
    public final void run() {
		activity.loadApps(activity.currentCategory);
	}
}
