/*
 * Swaps the fragment's panels, showing the IR device list and hiding the remote list.
 */
package com.ixtetro.icontrol;

import android.view.View;

final class ToggleViewsClickListener implements View.OnClickListener {
    final RemoteMenuFragment fragment;

    ToggleViewsClickListener(RemoteMenuFragment remoteMenuFragment) {
        this.fragment = remoteMenuFragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.irDeviceListLayout.setVisibility(View.VISIBLE);
        fragment.remoteListLayout.setVisibility(View.GONE);
    }
}
