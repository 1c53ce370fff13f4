package com.ixtetro.icontrol;

import android.os.Looper;
import android.os.Message;

import com.elnotra.dev.DeviceScope;

/**
 * Puts the device of AutoMatchRemoteActivity into DIY (learning) mode on the single-thread pool
 * and reports to diyHandler: what 1 when the device then reports the DIY state, otherwise what -1
 * with the check result in arg1.
 */
final class DiyModeStarter implements Runnable {
    final AutoMatchRemoteActivity activity;

    DiyModeStarter(AutoMatchRemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // This runs off the main thread and prepares a Looper when the thread has none.
        if (Looper.myLooper() == null)
            Looper.prepare();
        activity.deviceManager.setDevMode(DeviceScope.diy, false);
        int result = activity.deviceManager.checkDevice(DeviceScope.diy);
        Message msg = new Message();
        if (result == 1) {
            msg.what = 1;
        } else {
            msg.arg1 = result;
            msg.what = -1;
        }
        activity.diyHandler.sendMessage(msg);
    }
}
