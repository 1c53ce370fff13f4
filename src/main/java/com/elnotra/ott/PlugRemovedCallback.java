/*
 * Registered for each newly found WiFi plug by the service handler; when its action completes, it
 * removes that same plug from the plug operator obtained through the service's application
 * context.
 */
package com.elnotra.ott;

import com.ixtetro.wifi.plug.ActionListener;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

final class PlugRemovedCallback implements ActionListener {
    PlugRemovedCallback(StbManagerService service, WifiPlug plug) {
        this.service = service;
        this.plug = plug;
    }

    @Override
    public final void onDone() {
        WifiPlugOperator.getInstance(service.getApplicationContext()).removePlug(plug);
    }

    final StbManagerService service;
    final WifiPlug plug;
}
