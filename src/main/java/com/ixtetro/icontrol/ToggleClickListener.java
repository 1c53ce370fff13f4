/*
 * Toggles the remote adapter's delete mode on each tap; without an adapter, the tap does nothing.
 */
package com.ixtetro.icontrol;

import android.view.View;

final class ToggleClickListener implements View.OnClickListener {
    final RemoteMenuFragment fragment;

    ToggleClickListener(RemoteMenuFragment remoteMenuFragment) {
        this.fragment = remoteMenuFragment;
    }

    @Override
    public final void onClick(View view) {
        if (fragment.remoteAdapter != null) {
            boolean wasCheck;
            wasCheck = fragment.remoteAdapter.isDeleteMode();
            // wasCheck ^ true is the negation of wasCheck, so true becomes false and false becomes
            // true.
            fragment.remoteAdapter.setDeleteMode(wasCheck ^ true);
        }
    }
}
