/*
 * Click handler bound to one row of the adapter's list; each click asks the adapter's callback to
 * refresh the list, and nothing happens while no callback is set.
 */
package com.elnotra.standardremote;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {
    final BluetoothDeviceAdapter adapter;
    final int position;

    ActionClickListener(BluetoothDeviceAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public final void onClick(View v) {
        if (this.adapter.callback != null) {
            this.adapter.callback.refreshList();
        }
    }
}
