/*
 * Loads the remote app list and passes the outcome to the activity's message handler. It asks
 * appState for the apps and retries once if the first result is empty. On success it copies the
 * apps into wifiItems and marks the server ready.
 */
package com.elnotra.ott;

import java.util.List;

/**
 * Runnable: 应用列表加载任务
 */
final class AppListLoadTask implements Runnable {
    final WifiMainActivity activity;

    AppListLoadTask(WifiMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        List<AppInfo> loadedApps = activity.appState.refreshApps();

        if (loadedApps.size() == 0) {
            loadedApps = activity.appState.refreshApps();
        }

        // Message 10 reports success and message 0 reports failure. WifiMessageHandler turns 0
        // into the load-failed view.
        if (loadedApps.size() > 0) {
            activity.wifiItems.clear();
            activity.wifiItems.addAll(loadedApps);
            activity.appState.markServerReady();
            activity.messageHandler.sendEmptyMessage(10);
        } else {
            activity.messageHandler.sendEmptyMessage(0);
        }
    }
}
