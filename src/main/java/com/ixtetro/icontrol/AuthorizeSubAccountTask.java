/*
 * Authorizes the signed-in user on the scanned plug through the plug API, passing the plug token,
 * the user's nickname and token and the fixed value 2; AuthorizeSubAccountCallback only logs the
 * outcome.
 */
package com.ixtetro.icontrol;

import com.elnotra.util.VariableManager;
import com.ixtetro.net.plug.PlugApiClient;

/**
 * 授权副账号的线程
 */
final class AuthorizeSubAccountTask implements Runnable {
    final WifiPlugScanHandler owner;

    AuthorizeSubAccountTask(WifiPlugScanHandler handler) {
        owner = handler;
    }

    public final void run() {
            // Without a plug on the activity no request is made.
            if (owner.activity.plug != null) {
                PlugApiClient pac = new PlugApiClient();
                pac.auth(owner.activity.plug.getToken(), VariableManager.getInstance().getUserInfo().getNickName(), VariableManager.getInstance().getUserInfo().getToken(), 2, new AuthorizeSubAccountCallback(this));
            }
    }
}
