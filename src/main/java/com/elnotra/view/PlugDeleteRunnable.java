/*
 * Runs on the thread PlugDeleteClickListener starts and calls PlugApiClient.deleteUser with the
 * plug's token, passing the logged-in user's token from VariableManager as both of the last two
 * token arguments.
 */
package com.elnotra.view;

import com.elnotra.util.VariableManager;
import com.ixtetro.net.plug.PlugApiClient;

final class PlugDeleteRunnable implements Runnable {
    final PlugDeleteClickListener parent;

    PlugDeleteRunnable(PlugDeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        PlugApiClient plugApiClient = new PlugApiClient();
        String userToken = VariableManager.getInstance().getUserInfo().getToken();
        plugApiClient.deleteUser(parent.plug.getToken(), userToken, userToken, new PlugDeleteCallback(this));
    }
}
