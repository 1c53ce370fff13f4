/*
 * Requests the users of the current plug from the plug API using the plug token and the signed-in
 * user's token; WifiPlugShareRemoteCallback publishes the result.
 */
package com.ixtetro.icontrol;

import com.elnotra.util.VariableManager;
import com.ixtetro.net.plug.PlugApiClient;

final class WifiPlugShareRemoteTask implements Runnable {
    final WifiPlugShareActivity activity;

    WifiPlugShareRemoteTask(WifiPlugShareActivity shareActivity) {
        activity = shareActivity;
    }

    public final void run() {
        PlugApiClient pac = new PlugApiClient();
        pac.loadDeviceUsers(activity.currentPlug.getToken(), VariableManager.getInstance().getUserInfo().getToken(), new WifiPlugShareRemoteCallback(this));

    }
}
