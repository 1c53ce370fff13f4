/*
 * Looks up the remote id from the scanned plug result. If the local database already has a mender
 * for it, nothing more happens. Otherwise RemoteService is asked to download it, and
 * MatchControllerCallback saves the result.
 */
package com.ixtetro.icontrol;

import com.elnotra.database.DatabaseManager;
import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.entity.User;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.icontrol.net.RemoteService;

final class MatchControllerTask implements Runnable {
    final WifiPlugScanHandler owner;

    MatchControllerTask(WifiPlugScanHandler handler) {
        owner = handler;
    }

    @Override
    public final void run() {
        Logger.d("WifiPlugScanActivity", "getMatchedControllerData............");
        // A scan result without a remote id skips matching altogether.
        if (owner.activity.plugResult.getRemoteid() != null) {
            if (DatabaseManager.getInstance().hasRemoteMender(owner.activity.plugResult.getRemoteid())) {
                Logger.d("WifiPlugScanActivity", "getMatchedControllerData...........本地库包含此遥控器.");
            } else {
                Logger.d("WifiPlugScanActivity", "getMatchedControllerData............发起请求...........");
                // 本地库中没有此遥控器，下载
                User user = VariableManager.getInstance().getUserInfo();
                // With no signed-in user an empty string is passed as the user id.
                RemoteService.getInstance(owner.activity.getApplicationContext()).downloadRemote(owner.activity.plugResult.getRemoteid(), (user == null) ? "" : user.getId(), new MatchControllerCallback(this));
            }
        }
    }
}
