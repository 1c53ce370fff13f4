/*
 * Runnable that WifiPlugLoginHandler starts after a successful login; it asks PlugApiClient for
 * the devices authorised for the current user's token and hands the reply to PlugListCallback.
 */
package com.elnotra.view.fragment;

import com.elnotra.util.VariableManager;
import com.ixtetro.net.plug.PlugApiClient;

final class PlugListLoader implements Runnable {
    final WifiPlugLoginHandler handler;

    PlugListLoader(WifiPlugLoginHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        PlugApiClient plugApiClient =  new PlugApiClient();
        String token = VariableManager.getInstance().getUserInfo().getToken();
        plugApiClient.loadAuthenedDevices(token, new PlugListCallback(this));
    }
}
