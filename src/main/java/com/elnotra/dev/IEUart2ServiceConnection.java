/*
 * Service connection for the IEUart2Device main service: on connect it stores the binder and
 * requests a device check. On disconnect it clears the binder, marks the device closed and calls
 * open again.
 */
package com.elnotra.dev;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class IEUart2ServiceConnection implements ServiceConnection {
    final IEUart2Device device;

    IEUart2ServiceConnection(IEUart2Device device) {
        this.device = device;
    }

    @Override
    public final void onServiceConnected(ComponentName className, IBinder service) {
        this.device.serviceBinder = service;
        IEUart2Device.requestDeviceCheck(this.device);
    }

    @Override
    public final void onServiceDisconnected(ComponentName className) {
        this.device.serviceBinder = null;
        // The device is marked closed before open is called, so the reopen starts from a closed
        // state rather than from a stale connection.
        IEUart2Device.markClosed(this.device);
        this.device.open();
    }
}
