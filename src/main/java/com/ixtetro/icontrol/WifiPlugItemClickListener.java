/*
 * Handles a tap on a Wi-Fi plug row. The tapped plug's token becomes the adapter's selectedToken,
 * its state is set to 2, the list redraws, and NoIrTipActivity.connectWifiPlug starts connecting
 * it.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.AdapterView;

import com.ixtetro.wifi.plug.WifiPlug;

final class WifiPlugItemClickListener implements
        android.widget.AdapterView.OnItemClickListener {
    final NoIrTipActivity activity;

    WifiPlugItemClickListener(NoIrTipActivity activity) {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView parent, View view, int position,
                                  long id) {
        // The position indexes the activity's plug adapter directly, and the item is cast to
        // WifiPlug.
        WifiPlug plug = (WifiPlug) activity.wifiPlugAdapter
                .getItem(position);
        activity.wifiPlugAdapter.selectedToken = plug.getToken();
        plug.setState(2);
        activity.wifiPlugAdapter.notifyDataSetChanged();
        activity.connectWifiPlug(plug);
    }
}
