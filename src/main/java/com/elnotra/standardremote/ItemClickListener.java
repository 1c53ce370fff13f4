/*
 * Handles a tap on a whole row, reporting its position to the adapter's listener only when that
 * row is CONTECTED or CONTECTERROR.
 */
package com.elnotra.standardremote;

import android.view.View;
import android.view.View.OnClickListener;

final class ItemClickListener implements OnClickListener {
    final StandardRemoteAdapter owner;

    final int position;

    ItemClickListener(StandardRemoteAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The state is read at click time, so rows in NONE or CONTECTING state ignore taps.
        if (this.owner.listener != null && (owner.items.get(this.position).getState() == ConnectState.CONTECTED
                || owner.items.get(this.position).getState() == ConnectState.CONTECTERROR)) {
            this.owner.listener.onItemClicked(this.position);
        }
    }
}
