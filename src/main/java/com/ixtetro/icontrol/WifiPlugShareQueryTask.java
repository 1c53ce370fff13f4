/*
 * Asks the plug API to build a share auth code from the current plug token and the signed-in
 * user's token; WifiPlugShareQueryCallback delivers the result.
 */
package com.ixtetro.icontrol;

import com.elnotra.util.VariableManager;
import com.ixtetro.net.plug.PlugApiClient;

final class WifiPlugShareQueryTask implements Runnable {
    final WifiPlugShareActivity activity;

    WifiPlugShareQueryTask(WifiPlugShareActivity shareActivity) {
        activity = shareActivity;
    }

    public final void run() {
        PlugApiClient client = new PlugApiClient();
        client.buildAuthCode(activity.currentPlug.getToken(), VariableManager.getInstance().getUserInfo().getToken(), new WifiPlugShareQueryCallback(this));
    }
}
