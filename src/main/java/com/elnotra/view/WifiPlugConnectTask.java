/*
 * Worker-thread start of a plug connect: builds a plug carrying the row's token and starts a scan,
 * whose result goes to WifiPlugQueryCallback together with this task and that plug.
 */
package com.elnotra.view;

import com.ixtetro.messaging.PlugWifiConfigurator;
import com.ixtetro.wifi.plug.WifiPlug;

final class WifiPlugConnectTask implements Runnable {
    final DriverListAdapter adapter;
    final DriverItem item;

    WifiPlugConnectTask(DriverListAdapter adapter, DriverItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void run() {

        PlugWifiConfigurator configurator = new PlugWifiConfigurator(adapter.context.getApplicationContext());
        WifiPlug plug = new WifiPlug();
        plug.setToken(item.getAddress());
        configurator.scanPlugs(new WifiPlugQueryCallback(this, plug));
    }
}
