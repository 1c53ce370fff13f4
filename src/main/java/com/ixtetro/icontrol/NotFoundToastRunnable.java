/*
 * Reports the pending Bluetooth device as not found. This happens only when DeviceMatchRunnable
 * has not set connectPending and a pending name is set: the selected remote's entry is marked
 * CONTECTERROR and a short toast names the device.
 */
package com.ixtetro.icontrol;

import android.widget.Toast;

import com.elnotra.standardremote.ConnectState;

final class NotFoundToastRunnable implements Runnable {
    final NoIrTipActivity activity;

    NotFoundToastRunnable(NoIrTipActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (!activity.connectPending && activity.pendingDeviceName!=null && activity.pendingDeviceName.length() > 0) {
            activity.standardRemoteAdapter
                    .setEntryState(activity.selectedRemote, ConnectState.CONTECTERROR);
            Toast.makeText(activity, "未搜索到"+activity.pendingDeviceName, Toast.LENGTH_SHORT).show();
        }
    }
}
