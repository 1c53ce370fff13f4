/*
 * Sends the device token and code from the scan result to the plug API's grantByCode, with
 * WifiPlugScanAuthCallback passing the outcome to the activity.
 */
package com.ixtetro.icontrol;

import com.ixtetro.net.plug.PlugApiClient;

final class WifiPlugScanAuthTask implements Runnable {
    final WifiPlugScanActivity activity;

    WifiPlugScanAuthTask(WifiPlugScanActivity scanActivity) {
        activity = scanActivity;
    }

    public final void run() {
        PlugApiClient plugApiClient = new PlugApiClient();
        plugApiClient.grantByCode(activity.plugResult.getDevicetoken(), activity.plugResult.getCode(), new WifiPlugScanAuthCallback(this));
    }
}
