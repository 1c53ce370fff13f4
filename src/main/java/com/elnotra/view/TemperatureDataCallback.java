/*
 * Heartbeat listener for one expanded plug card, created by PlugItemTouchListener. It posts each
 * heartbeat's list to the owner page's handler as a TemperatureChartUpdater, which reads this
 * plug's token and the listener's card view.
 */
package com.elnotra.view;

import com.ixtetro.messaging.HeartBeatListener;
import com.ixtetro.device.model.TimedValue;
import com.ixtetro.wifi.plug.WifiPlug;

import java.util.List;

final class TemperatureDataCallback implements HeartBeatListener {
    final PlugItemTouchListener parent;
    final WifiPlug plug;

    TemperatureDataCallback(PlugItemTouchListener parent, WifiPlug plug) {
        this.parent = parent;
        this.plug = plug;
    }

    @Override
    public final void onHeartBeat( List<TimedValue> data) {
        parent.owner.handler.post(new TemperatureChartUpdater(this, data));
    }

}
