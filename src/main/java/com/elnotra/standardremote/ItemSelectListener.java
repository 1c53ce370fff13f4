/*
 * Forwards a row click to the adapter's store as the row's position; the click is dropped while
 * the store is null.
 */
package com.elnotra.standardremote;

import android.view.View;

final class ItemSelectListener implements View.OnClickListener {
    final BluetoothDeviceAdapter adapter;
    final int position;

    ItemSelectListener(BluetoothDeviceAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public final void onClick(View v) {
        if (this.adapter.store != null) {
            this.adapter.store.onItemClicked(this.position);
        }
    }
}
