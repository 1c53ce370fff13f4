/*
 * Background runnable that turns off device mode for the diy scope and then queries the device
 * status. It posts the result to callbackHandler: what 1 when checkDevice returns 1, otherwise
 * what -1 with the raw status in arg1.
 */
package com.ixtetro.icontrol;

import android.os.Looper;
import android.os.Message;

import com.elnotra.dev.DeviceScope;

final class DiyDeviceStatusTask implements Runnable {
    DiyDeviceStatusTask(DiyStepTwoActivity diyStepTwoActivity) {
        this.activity = diyStepTwoActivity;
    }

    @Override
    public void run() {
        // A Looper is prepared only when the thread has none, because calling prepare twice on one
        // thread throws.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        activity.deviceManager.setDevMode(DeviceScope.diy, false);
        int status = activity.deviceManager.checkDevice(DeviceScope.diy);
        Message msg = new Message();
        if (status == 1) {
            msg.what = 1;
        } else {
            msg.arg1 = status;
            msg.what = -1;
        }
        if (!activity.isDestroyed()) {
            activity.callbackHandler.sendMessage(msg);
        }
    }

    final DiyStepTwoActivity activity;
}
