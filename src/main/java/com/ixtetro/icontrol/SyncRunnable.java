/*
 * Background task started by LoginOrSyncClickListener. It asks a new PlugApiClient for the
 * authorized devices using the stored user token, and SyncResultCallback receives the outcome.
 */
package com.ixtetro.icontrol;

import com.elnotra.util.VariableManager;
import com.ixtetro.net.plug.PlugApiClient;

final class SyncRunnable implements Runnable {
    SyncRunnable(LoginOrSyncClickListener loginOrSyncClickListener) {
        parent = loginOrSyncClickListener;
    }

    @Override
    public final void run() {
        PlugApiClient client = new PlugApiClient();
        // LoginOrSyncClickListener starts this task only after checking that user info is
        // non-null, which the token lookup here relies on.
        client.loadAuthenedDevices(VariableManager.getInstance().getUserInfo().getToken(), new SyncResultCallback(this));
    }

    final LoginOrSyncClickListener parent;
}
