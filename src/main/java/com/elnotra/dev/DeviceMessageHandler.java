/*
 * Handles messages on the given Looper's thread: what 101 calls the manager's initDevices, and
 * every other code is ignored.
 */
package com.elnotra.dev;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class DeviceMessageHandler extends Handler {

    final DeviceManager owner;

    DeviceMessageHandler(DeviceManager manager, Looper looper) {
        super(looper);
        this.owner = manager;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            default:
                break;
            case 101:
                owner.initDevices();
                break;
        }
    }
}
