/*
 * Runs a found Bluetooth device through NoIrTipActivity's standard remote list. It shows that
 * list, then records the device, or, when it is the device the activity waits for, records it,
 * sets connectPending and starts connecting. NotFoundToastRunnable reads connectPending before it
 * reports the pending device as not found.
 */
package com.ixtetro.icontrol;

import com.elnotra.dev.BluetoothDeviceInfo;
import com.elnotra.standardremote.RemoteSource;

final class DeviceMatchRunnable implements Runnable {
    final NoIrTipActivity activity;
    final BluetoothDeviceInfo device;

    DeviceMatchRunnable(NoIrTipActivity activity,
                        BluetoothDeviceInfo device) {
        this.activity = activity;
        this.device = device;
    }

    @Override
    public final void run() {
        activity.showStandardRemotes();
        if (activity.standardRemoteAdapter != null) {
            // With no pending name every found device is added. With a pending name only the
            // device whose address equals it is handled, and all others are dropped.
            if(activity.pendingDeviceName==null||activity.pendingDeviceName.length()==0)
            {
                activity.standardRemoteAdapter
                        .updateDevice(device);
            }
            else if(device.address.equals(activity.pendingDeviceName))
            {
                activity.standardRemoteAdapter
                        .updateDevice(device);
                activity.connectPending = true;

                RemoteSource source = activity.standardRemoteAdapter
                        .findEntryForDevice(device);
                if(null != source)
                {
                    //正在连接
                    NoIrTipActivity.connectRemote(activity, source);
                }
            }
        }
    }
}
