/*
 * Heartbeat listener that holds the owner page, plug and card view itself. It posts each
 * heartbeat's list to the page's handler as a TemperatureHistoryChartUpdater, so chart work runs
 * on that handler's thread rather than the callback's.
 */
package com.elnotra.view;

import com.andexert.expandablelayout.library.ExpandableLayoutItem;
import com.ixtetro.messaging.HeartBeatListener;
import com.ixtetro.device.model.TimedValue;
import com.ixtetro.wifi.plug.WifiPlug;

import java.util.List;

final class TemperatureHistoryCallback implements HeartBeatListener {
    final PlugManagerPage owner;
    final WifiPlug plug;
    final ExpandableLayoutItem item;

    TemperatureHistoryCallback(PlugManagerPage owner, WifiPlug plug, ExpandableLayoutItem item) {
        this.owner = owner;
        this.plug = plug;
        this.item = item;
    }

    @Override
    public final void onHeartBeat(List<TimedValue> data) {
        owner.handler.post(new TemperatureHistoryChartUpdater(this, data));
    }
}
