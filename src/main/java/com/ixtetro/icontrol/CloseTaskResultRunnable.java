/*
 * Applies the reply to closing the cool sleep task on the handler thread. On code 0 a cool result
 * with enable false is passed to setSleepTask and becomes the global, and a toast is shown. On any
 * other code the cool toggle is checked again and a different toast is shown. Both toggles are
 * enabled again on either path.
 */
package com.ixtetro.icontrol;

import android.widget.Toast;

import com.elnotra.socket.SleepTaskResult;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

final class CloseTaskResultRunnable
    implements Runnable {
    final CloseTaskCallback callback;
    final int code;

    CloseTaskResultRunnable(CloseTaskCallback callback, int code) {
        this.callback = callback;
        this.code = code;
    }

    @Override
    public final void run() {
        SleepTaskResult sleeptaskresult = new SleepTaskResult();
        sleeptaskresult.enable = false;
        sleeptaskresult.errCode = code;
        // The bean list is taken by reference from the current global, so the new result keeps the
        // same curve.
        sleeptaskresult.sleepBeans = WifiPlugOperator.sleepTasks.sleepBeans;
        if (code == 0) {
            WifiPlugOperator.getInstance(callback.owner.parent.activity).setSleepTask(callback.owner.parent.activity.plug.getToken(), sleeptaskresult);
            Toast.makeText(callback.owner.parent.activity, "\u64CD\u4F5C\u6210\u529F", Toast.LENGTH_SHORT).show();
        } else {
            callback.owner.parent.activity.coolPowerToggle.setChecked(true);
            Toast.makeText(callback.owner.parent.activity, "\u64CD\u4F5C\u5931\u8D25", Toast.LENGTH_SHORT).show();
        }
        // The global is replaced only on code 0, with enable false and the old bean list.
        if (code == 0) {
            WifiPlugOperator.sleepTasks = sleeptaskresult;
        }
        callback.owner.parent.activity.coolPowerToggle.setEnabled(true);
        callback.owner.parent.activity.hotPowerToggle.setEnabled(true);
    }
}
