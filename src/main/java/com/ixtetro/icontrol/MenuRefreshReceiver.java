/*
 * Broadcast receiver registered by attachActivity; on any of its actions it redraws the driver
 * status text and reloads the device list if that list exists.
 */
package com.ixtetro.icontrol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class MenuRefreshReceiver extends BroadcastReceiver
{
    final RemoteMenuFragment owner;
    MenuRefreshReceiver(RemoteMenuFragment menuFragment) {
        this.owner = menuFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        owner.refreshIrInfo();
        // deviceAdapter is only created in displayMenu, so a broadcast that arrives before then
        // skips the reload.
        if (owner.deviceAdapter != null) {
            owner.deviceAdapter.loadDevices();
        }
    }
}
