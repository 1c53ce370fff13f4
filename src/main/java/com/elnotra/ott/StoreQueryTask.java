/*
 * Fetches one store page through AppStoreActivity.fetchApps and hands the list to the callback on
 * the same thread, so UI work in a callback has to go through a handler, as the load-more callback
 * does.
 */
package com.elnotra.ott;

import java.util.List;

/**
 * Runnable: one store query, handed to its callback.
 */
final class StoreQueryTask implements Runnable {
    final AppCategory category;
    final int offset;
    final String keyword;
    final AppListCallback callback;

    StoreQueryTask(AppCategory category, int offset, String keyword, AppListCallback callback) {
        this.category = category;
        this.offset = offset;
        this.keyword = keyword;
        this.callback = callback;
    }

    @Override
    public final void run() {
        List<AppInfo> result = AppStoreActivity.fetchApps(category, offset, keyword);
        callback.onAppsLoaded(result);
    }
}
