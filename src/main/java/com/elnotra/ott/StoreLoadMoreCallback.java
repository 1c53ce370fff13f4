package com.elnotra.ott;

import java.util.List;

/**
 * Next page of the store list: message 1 appends it, message 2 tells that there is no more.
 */
final class StoreLoadMoreCallback implements AppListCallback {
    final AppStoreActivity activity;

    StoreLoadMoreCallback(AppStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAppsLoaded(List<AppInfo> apps) {
        if (apps.size() == 0) {
            activity.handler.sendEmptyMessage(2);
        } else {
            activity.loadedApps.clear();
            activity.loadedApps.addAll(apps);
            activity.handler.sendEmptyMessage(1);
        }
    }
}
