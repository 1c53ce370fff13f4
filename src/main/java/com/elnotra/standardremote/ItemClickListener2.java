/*
 * Passes a tap on a StandardRemoteAdapter2 row to the adapter's monitor as the row position; while
 * monitor is null the tap is dropped.
 */
package com.elnotra.standardremote;

import android.view.View;

final class ItemClickListener2 implements View.OnClickListener {
    final int position;
    final StandardRemoteAdapter2 owner;

    ItemClickListener2(StandardRemoteAdapter2 owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (owner.monitor != null) {
            owner.monitor.onItemClicked(position);
        }
    }
}
