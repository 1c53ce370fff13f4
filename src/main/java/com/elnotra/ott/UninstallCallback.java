/*
 * Handles the answer to an uninstall prompt for the app at index result. A confirmed non-free app
 * only shows an error toast. A free app is announced, uninstalled on an UninstallThread, and
 * removed from wifiItems and, when the index is in range, from the remote's app list. Message 1003
 * follows any confirmation, and 1001 is sent in every case.
 */
package com.elnotra.ott;

import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;

/**
 * 卸载回调
 */
final class UninstallCallback implements PositionChangeListener {
    final WifiMainActivity activity;

    UninstallCallback(WifiMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPositionChanged(boolean ensure, int result) {
        if (ensure) {
            if (!activity.wifiItems.get(result).isFree()) {
                Toast.makeText(activity, activity.getString(R.string.err_sys_app), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, activity.getString(R.string.uninstall) + activity.wifiItems.get(result).getName(), Toast.LENGTH_SHORT).show();
                // The package name is read before the item is removed, because removal shifts the
                // later indices.
                final String pkg = activity.wifiItems.get(result).getPackageName();
                new UninstallThread(this, pkg).start();
                activity.wifiItems.remove(result);
                if (IControlApplication.getCurrentRemoteInfo().getApps() != null && IControlApplication.getCurrentRemoteInfo().getApps().size() > result) {
                    IControlApplication.getCurrentRemoteInfo().getApps().remove(result);
                }
                activity.adapter.notifyDataSetChanged();
            }
            activity.handler.sendEmptyMessage(1003);
        }

        activity.handler.sendEmptyMessage(1001);
    }
}
