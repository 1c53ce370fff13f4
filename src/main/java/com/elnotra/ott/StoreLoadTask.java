/*
 * Does nothing unless WifiManageActivity reports tab 3. It marks each listed app checked when
 * OttManager contains it, then queries all apps if the list is empty, or otherwise only redraws
 * the list.
 */
package com.elnotra.ott;

import com.ixtetro.icontrol.WifiManageActivity;

final class StoreLoadTask implements Runnable {

	final AppStoreActivity activity;

	StoreLoadTask(final AppStoreActivity mm) {
		this.activity = mm;
	}

	@Override
    public final void run() {
		if (WifiManageActivity.getCurrentTab() == 3) {
			for (AppInfo app : activity.apps) {
				app.setChecked(OttManager.containsApp(app));
			}
			if (activity.apps.size() == 0) {
				// isFirstLoad is static, so it records only the outcome of the latest run.
				AppStoreActivity.isFirstLoad = true;
				AppStoreActivity.queryApps(AppCategory.ALL, 0, null,
						new StoreFirstLoadCallback(this));
			} else {
				AppStoreActivity.isFirstLoad = false;
				activity.adapter.notifyDataSetChanged();
			}

		}
	}
}
