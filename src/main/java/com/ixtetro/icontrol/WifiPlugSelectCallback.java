package com.ixtetro.icontrol;

import com.elnotra.standardremote.PlugSelectListener;
import com.ixtetro.wifi.plug.WifiPlug;

/**
 * PlugSelectListener that treats the int it receives as a position in the activity's plug adapter.
 * It sets that plug's state to 2, redraws the list and connects it; unlike a row tap, it leaves
 * selectedToken unchanged.
 */
final class WifiPlugSelectCallback implements PlugSelectListener {
    final NoIrTipActivity activity;

    WifiPlugSelectCallback(NoIrTipActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelect(int callback) {
        WifiPlug plug = (WifiPlug) activity.wifiPlugAdapter.getItem(callback);
        plug.setState(2);
        activity.wifiPlugAdapter.notifyDataSetChanged();
        activity.connectWifiPlug(plug);
    }
}
