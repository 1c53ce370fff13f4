/*
 * Runs on the thread that BindPlugClickListener starts, and sends the plug's token and its newly
 * set remote id to PlugApiClient.saveDeviceRemote.
 */
package com.elnotra.view;

import com.ixtetro.net.plug.PlugApiClient;

final class PlugBindRunnable implements Runnable {
    final BindPlugClickListener parent;

    PlugBindRunnable(BindPlugClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        PlugApiClient plugApiClient = new PlugApiClient();
        plugApiClient.saveDeviceRemote(parent.plug.getToken(), parent.plug.getRemote_id(), new PlugBindCallback(this));
    }
}
