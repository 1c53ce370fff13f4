package com.ixtetro.icontrol;

import android.view.View;
import android.widget.AdapterView;

import com.ixtetro.wifi.plug.WifiPlug;

final class WifiPlugItemClickListener implements
        android.widget.AdapterView.OnItemClickListener {
    final NoIrTipActivity activity;

    WifiPlugItemClickListener(NoIrTipActivity nointiptipactivity) {
        activity = nointiptipactivity;
    }

    public final void onItemClick(AdapterView adapterview, View view, int i,
                                  long l) {
        WifiPlug wifiplug = (WifiPlug) activity.wifiPlugAdapter
                .getItem(i);
        // Unlike WifiPlugSelectCallback, this also records the selected token. State 2 is set
        // before the redraw and the connect.
        activity.wifiPlugAdapter.selectedToken = wifiplug.getToken();
        wifiplug.setState(2);
        activity.wifiPlugAdapter.notifyDataSetChanged();
        activity.connectWifiPlug(wifiplug);
    }
}
