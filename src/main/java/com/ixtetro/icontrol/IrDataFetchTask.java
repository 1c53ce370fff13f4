/*
 * Checks once for a learned infrared response and reports the result to the matching activity's
 * diyHandler as a message code. The device check for the diy scope chooses the failure codes -10
 * or -8. Otherwise the response from DeviceHolder decides the code: -9 when there is none, 6512
 * for a bad signal or empty data (sent only while listening), and 0 for usable data, which is
 * stored in mIRData first.
 */
package com.ixtetro.icontrol;

import android.os.Message;

import com.elnotra.dev.DeviceHolder;
import com.elnotra.dev.DeviceManager;
import com.elnotra.dev.DeviceScope;
import com.elnotra.dev.IControlIRData;

final class IrDataFetchTask implements Runnable {
    final ExactMatchRemoteActivity activity;

    private IrDataFetchTask(ExactMatchRemoteActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte parameter is ignored; this constructor only forwards to the private one.
     */
    IrDataFetchTask(ExactMatchRemoteActivity activity, byte unused) {
        this(activity);
    }

    @Override
    public final void run() {
        // A single Message is obtained up front, and at most one send uses it. When the listening
        // flag is off, no branch sends it.
        Message msg = activity.diyHandler.obtainMessage();
        int device_checked = DeviceManager.getInstance().checkDevice(DeviceScope.diy);
        if (device_checked == -1) {
            msg.what = -10;
            activity.diyHandler.sendMessage(msg);
        } else if (device_checked == 0) {
            msg.what = -8;
            activity.diyHandler.sendMessage(msg);
        } else {
            IControlIRData data = DeviceHolder.getInstance().findResponse(0, 0);
            if (data == null) {
                // With no response, cancelDiy runs and -9 is sent after a 20 ms pause. An
                // interrupt during the pause is only printed, and the message still goes out.
                msg.what = -9;
                ExactMatchRemoteActivity.cancelDiy(activity);
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                activity.diyHandler.sendMessage(msg);
            } else if (data.getSignalQuality() == -1 || data.getSignalQuality() == -2) {
                if (activity.listening) {
                    msg.what = 6512;
                    activity.diyHandler.sendMessage(msg);
                }
            } else if (data.getData() == null || data.getData().length == 0) {
                if (activity.listening) {
                    msg.what = 6512;
                    activity.diyHandler.sendMessage(msg);
                }
            } else if (data.getData().length > 0) {
                // mIRData is stored before the 0 message is sent, so the handler can read it when
                // that message arrives.
                activity.mIRData = data;
                msg.what = 0;
                activity.diyHandler.sendMessage(msg);
            }
        }
    }
}
