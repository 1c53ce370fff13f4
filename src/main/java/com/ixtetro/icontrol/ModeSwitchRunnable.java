/*
 * Runs on a worker thread to switch the device into diy mode, check the result and report it to
 * the activity's diyHandler.
 */
package com.ixtetro.icontrol;

import android.os.Looper;
import android.os.Message;

import com.elnotra.dev.DeviceScope;

final class ModeSwitchRunnable
        implements Runnable {
    final ExactMatchRemoteActivity activity;

    ModeSwitchRunnable(ExactMatchRemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        android.os.Looper looper = Looper.myLooper();
        // Looper.prepare is called only when the thread has no looper, because preparing twice
        // throws.
        if (looper == null)
            Looper.prepare();
        activity.deviceManager.setDevMode(DeviceScope.diy, false);
        int result = activity.deviceManager.checkDevice(DeviceScope.diy);
        Message msg = new Message();
        // Success posts what=1; failure posts what=-1 with the check result in arg1.
        if (result == 1) {
            msg.what = 1;
        } else {
            msg.arg1 = result;
            msg.what = -1;
        }
        if (!activity.isDestroyed())
            activity.diyHandler.sendMessage(msg);

    }
}
