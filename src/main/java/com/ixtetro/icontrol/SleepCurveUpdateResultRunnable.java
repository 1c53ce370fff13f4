/*
 * Applies the result of sending a newly built cool curve on the handler's thread, with the same
 * steps as SleepCurveEnableResultRunnable. On success the hot curve is marked disabled and
 * uploaded, and the cool result is stored with setSleepTask. On failure only the cool toggle is
 * unchecked. The result then becomes WifiPlugOperator.sleepTasks, and both toggles accept input
 * again.
 */
package com.ixtetro.icontrol;

import android.widget.Toast;

import com.elnotra.socket.SleepTaskResult;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

final class SleepCurveUpdateResultRunnable implements Runnable {
    final SleepCurveUpdateCallback callback;
    final int resultCode;

    SleepCurveUpdateResultRunnable(SleepCurveUpdateCallback callback, int resultCode) {
        this.callback = callback;
        this.resultCode = resultCode;
    }

    @Override
    public final void run() {
        // Built for both outcomes and stored as WifiPlugOperator.sleepTasks afterwards, with
        // enable set to true only on success.
        SleepTaskResult result = new SleepTaskResult();
        result.enable = resultCode == 0;
        result.errCode = resultCode;
        // After a failure the static still holds the freshly built beans with enable false. A
        // later check of the toggle therefore resends them through SleepCurveEnableRunnable
        // instead of building them again.
        result.sleepBeans = WifiPlugOperator.sleepTasks.sleepBeans;
        if (resultCode == 0) {
            callback.parent.parent.activity.hotPowerToggle.setChecked(false);
            WifiPlugOperator.hotSleepTasks.enable = false;
            WifiPlugOperator.getInstance(callback.parent.parent.activity)
                    .uploadSleepTask(callback.parent.parent.activity.plug.getToken(), WifiPlugOperator.hotSleepTasks);
            WifiPlugOperator.getInstance(callback.parent.parent.activity)
                    .setSleepTask(callback.parent.parent.activity.plug.getToken(), result);
            Toast.makeText(callback.parent.parent.activity, "操作成功", Toast.LENGTH_SHORT).show();
        } else {
            callback.parent.parent.activity.coolPowerToggle.setChecked(false);
            Toast.makeText(callback.parent.parent.activity, "操作失败", Toast.LENGTH_SHORT).show();
        }
        WifiPlugOperator.sleepTasks = result;
        callback.parent.parent.activity.coolPowerToggle.setEnabled(true);
        callback.parent.parent.activity.hotPowerToggle.setEnabled(true);
    }
}
