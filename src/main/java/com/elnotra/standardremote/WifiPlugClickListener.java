/*
 * Handles a tap on a plug's button: the token is stored before onSelect runs, so any redraw after
 * onSelect already shows that plug with the reconnect label.
 */
package com.elnotra.standardremote;

import android.view.View;

final class WifiPlugClickListener implements View.OnClickListener {
    final WifiPlugAdapter adapter;
    final int position;

    WifiPlugClickListener(WifiPlugAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedToken = adapter.plugs.get(position).getToken();
        adapter.listener.onSelect(position);
    }
}
