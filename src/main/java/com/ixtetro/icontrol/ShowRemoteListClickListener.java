/*
 * Back button handler: it hides the IR device list, shows the remote list again and refreshes the
 * driver status text.
 */
package com.ixtetro.icontrol;

import android.view.View;

final class ShowRemoteListClickListener implements View.OnClickListener {

    final RemoteMenuFragment owner;
    ShowRemoteListClickListener(RemoteMenuFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        owner.irDeviceListLayout.setVisibility(View.GONE);
        owner.remoteListLayout.setVisibility(View.VISIBLE);
        owner.refreshIrInfo();
    }

}
