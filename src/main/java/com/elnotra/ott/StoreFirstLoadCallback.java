/*
 * Callback for the store's first load: it copies the results into the activity's loadedApps and
 * sends message 0, which rebuilds the list and scrolls to its first row.
 */
package com.elnotra.ott;

import java.util.List;

final class StoreFirstLoadCallback implements AppListCallback {
	final StoreLoadTask task;

	StoreFirstLoadCallback(final StoreLoadTask storeLoadTask) {
		this.task = storeLoadTask;
	}

	@Override
    public final void onAppsLoaded(final List<AppInfo> apps) {
		task.activity.loadedApps.clear();
		task.activity.loadedApps.addAll(apps);
		task.activity.handler.sendEmptyMessage(0);
	}
}
