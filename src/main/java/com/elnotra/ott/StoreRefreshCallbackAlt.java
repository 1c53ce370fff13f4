/*
 * Same steps as StoreRefreshCallback: it swaps in the loaded apps, then sends message 0 so the
 * list is shown again from its first row.
 */
package com.elnotra.ott;

import java.util.List;

final class StoreRefreshCallbackAlt implements AppListCallback {
	  final AppStoreActivity activity;

	StoreRefreshCallbackAlt(final AppStoreActivity mm) {
		this.activity = mm;
	}

	@Override
    public final void onAppsLoaded(final List<AppInfo> apps) {
		activity.loadedApps.clear();
		activity.loadedApps.addAll(apps);
		activity.handler.sendEmptyMessage(0);
	}
}
