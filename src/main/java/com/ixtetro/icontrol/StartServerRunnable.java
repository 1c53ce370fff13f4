/*
 * Checks that the device's server answers a version and MAC query. On a non-null reply it marks
 * the server ready, clears stopped and sends 200; otherwise this runnable sends nothing.
 */
package com.ixtetro.icontrol;

import com.ixtetro.icontrol.util.Logger;

final class StartServerRunnable implements Runnable {
    final WifiManageActivity activity;

    StartServerRunnable(WifiManageActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.device.getOtt().fetchVersionAndMac(activity.uiHandler) != null) {
            Logger.log("WifiManageActivity","Server 正常启动！");

        	activity.device.getOtt().markServerReady();
            activity.stopped = false;
            activity.uiHandler.sendEmptyMessage(200);
        }
    }
}
