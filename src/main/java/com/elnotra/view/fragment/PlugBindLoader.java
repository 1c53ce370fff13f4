/*
 * Runnable started by showSavingControl that authorises the selected plug's token for the
 * logged-in user's nickname and token through PlugApiClient, with PlugBindCallback reporting the
 * result. selectedDevice must already have been set by the handler's what 5 path.
 */
package com.elnotra.view.fragment;

import com.elnotra.util.VariableManager;
import com.ixtetro.net.plug.PlugApiClient;

final class PlugBindLoader implements Runnable {
    final WifiPlugLoginFragment fragment;

    PlugBindLoader(WifiPlugLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        (new PlugApiClient()).auth(fragment.selectedDevice.getToken(),
                VariableManager.getInstance().getUserInfo().getNickName(),
                VariableManager.getInstance().getUserInfo().getToken(), 1,
                new PlugBindCallback(this));
    }
}
