/*
 * Service connection that hands the bound service's binder to its IEUart2Device and immediately
 * initialises the device with it. The binder is cleared when the service disconnects.
 */
package com.elnotra.dev;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class IEUart2InitConnection implements ServiceConnection {
    final IEUart2Device device;

    IEUart2InitConnection(IEUart2Device device) {
        this.device = device;
    }

    @Override
    public final void onServiceConnected(ComponentName className, IBinder service) {
        // The binder must be stored first, because initDevice is given the field rather than the
        // callback argument.
        this.device.controlBinder = service;
        this.device.initDevice(this.device.context, this.device.controlBinder);
    }

    @Override
    public final void onServiceDisconnected(ComponentName className) {
        this.device.controlBinder = null;
    }
}
