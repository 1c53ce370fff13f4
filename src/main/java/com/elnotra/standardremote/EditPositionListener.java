/*
 * On click, marks this row as the adapter's connecting position, refreshes the connecting display,
 * then switches blueStd into learning mode.
 */
package com.elnotra.standardremote;

import android.view.View;

final class EditPositionListener implements View.OnClickListener {
    final BluetoothDeviceAdapter adapter;
    final int position;

    EditPositionListener(BluetoothDeviceAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public final void onClick(View v) {
        // connectingPos is set before refreshConnecting so that the refresh sees the new row.
        this.adapter.connectingPos = this.position;
        this.adapter.refreshConnecting();
        this.adapter.blueStd.setLearning(true);
    }
}
