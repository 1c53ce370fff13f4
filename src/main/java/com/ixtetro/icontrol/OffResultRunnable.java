/*
 * Applies, on the handler thread, the plug's reply to switching the hot curve off. On code 0 a hot
 * result with enable false is passed to uploadSleepTask and a toast is shown. On any other code
 * the hot toggle is checked again and a different toast is shown. Both toggles are enabled again
 * afterwards.
 */
package com.ixtetro.icontrol;

import android.widget.Toast;

import com.elnotra.socket.SleepTaskResult;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

final class OffResultRunnable
    implements Runnable {
    final OffCallback callback;
    final int code;
    OffResultRunnable(OffCallback callback, int code) {
        this.callback = callback;
        this.code = code;
    }
    @Override
    public final void run() {
        SleepTaskResult result = new SleepTaskResult();
        result.enable = false;
        result.errCode = code;
        // The disabled result keeps the hot beans by reference, so SleepCurveClickListener can
        // resend that curve later without rebuilding it.
        result.sleepBeans = WifiPlugOperator.hotSleepTasks.sleepBeans;
        if (code == 0) {
            WifiPlugOperator.getInstance(callback.task.clickListener.activity).uploadSleepTask(callback.task.clickListener.activity.plug.getToken(), result);
            Toast.makeText(callback.task.clickListener.activity, "\u64CD\u4F5C\u6210\u529F", Toast.LENGTH_SHORT).show();
        } else {
            callback.task.clickListener.activity.hotPowerToggle.setChecked(true);
            Toast.makeText(callback.task.clickListener.activity, "\u64CD\u4F5C\u5931\u8D25", Toast.LENGTH_SHORT).show();
        }
        // The hot global is replaced only on code 0, with enable false.
        if (code == 0) {
            WifiPlugOperator.hotSleepTasks = result;
        }
        callback.task.clickListener.activity.coolPowerToggle.setEnabled(true);
        callback.task.clickListener.activity.hotPowerToggle.setEnabled(true);
    }
}
