/*
 * Refreshes the app list the same way as the load task, with one retry on an empty result. It also
 * publishes the new list to the current remote, but it does not mark the server ready. On failure
 * or on any exception it sends message 0, so a missing current remote also ends in the failure
 * view.
 */
package com.elnotra.ott;

import com.elnotra.app.IControlApplication;
import com.ixtetro.icontrol.util.Logger;

import java.util.List;

/**
 * Runnable: 应用列表刷新任务
 */
final class AppListRefreshTask implements Runnable {
    final WifiMainActivity activity;

    AppListRefreshTask(WifiMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            List<AppInfo> loadedApps = activity.appState.refreshApps();

            if (loadedApps.size() == 0) {
                loadedApps = activity.appState.refreshApps();
            }

            if (loadedApps.size() > 0) {
                activity.wifiItems.clear();
                activity.wifiItems.addAll(loadedApps);
                // The remote receives the wifiItems list itself, which was filled just above.
                IControlApplication.getCurrentRemoteInfo().setApps(activity.wifiItems);
                activity.messageHandler.sendEmptyMessage(10);
            } else {
                // Clearing on an empty result keeps the grid from showing the previous apps under
                // the failure view.
                activity.wifiItems.clear();
                activity.messageHandler.sendEmptyMessage(0);
            }
        } catch (Exception e) {
            Logger.error("MainActivity", "刷新应用列表失败！");
            activity.messageHandler.sendEmptyMessage(0);
        }
    }
}
