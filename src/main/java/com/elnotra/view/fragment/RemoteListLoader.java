/*
 * Runnable that scans for nearby plugs with a PlugWifiConfigurator built on the application
 * context rather than the fragment's activity; RemoteListCallback delivers the result.
 */
package com.elnotra.view.fragment;

import com.elnotra.app.IControlApplication;
import com.ixtetro.messaging.PlugWifiConfigurator;

final class RemoteListLoader implements Runnable {
    final WifiPlugFragment fragment;

    RemoteListLoader(WifiPlugFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        PlugWifiConfigurator plugWifiConfigurator = new PlugWifiConfigurator(
                IControlApplication.getAppContext());
        plugWifiConfigurator.scanPlugs(new RemoteListCallback(this));
    }
}
