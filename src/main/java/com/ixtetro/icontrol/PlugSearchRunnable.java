/*
 * Starts the chain that finds a WifiPlug. It scans the LAN for plugs with a new
 * PlugWifiConfigurator and hands the result to PlugQueryCallback, whose later steps read this
 * object's activity and plug.
 */
package com.ixtetro.icontrol;

import com.ixtetro.messaging.PlugWifiConfigurator;
import com.ixtetro.wifi.plug.WifiPlug;

final class PlugSearchRunnable implements Runnable {
    final NoIrTipActivity activity;
    final WifiPlug plug;

    PlugSearchRunnable(NoIrTipActivity activity,
                       WifiPlug plug) {
        this.activity = activity;
        this.plug = plug;
    }

    @Override
    public final void run() {
        (new PlugWifiConfigurator(activity.getApplicationContext())).scanPlugs(new PlugQueryCallback(this));
    }
}
