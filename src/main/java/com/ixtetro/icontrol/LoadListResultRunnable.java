/*
 * Applies, on the handler thread, the plug's reply to a newly picked curve. The confirm listener's
 * mode picks the side. On code 0 that side's toggle is checked and the other one unchecked, the
 * other side's global is set to enable false, the new result becomes the chosen side's global, and
 * both are handed on for storage. A nonzero code changes no state and only shows a toast. Both
 * toggles are enabled again afterwards.
 */
package com.ixtetro.icontrol;

import android.widget.Toast;

import com.elnotra.socket.SleepTaskResult;
import com.ixtetro.icontrol.entity.remote.air.FanMode;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

final class LoadListResultRunnable implements Runnable {
    final LoadListCallback callback;
    final int code;

    LoadListResultRunnable(LoadListCallback callback, int code)  {
        this.callback = callback;
        this.code = code;
    }

    @Override
    public final void run() {
        SleepTaskResult sleeptaskresult = new SleepTaskResult();
        sleeptaskresult.enable = true;
        sleeptaskresult.errCode = code;
        // The picked beans held by LoadListTask are reused here, so the new result shares that
        // list.
        sleeptaskresult.sleepBeans = callback.task.times;
        // Every mode other than COOL is handled as the hot side.
        if (callback.task.confirmListener.mode == FanMode.COOL) {
            if (code == 0) {
                callback.task.confirmListener.activity.coolPowerToggle.setChecked(true);
                callback.task.confirmListener.activity.hotPowerToggle.setChecked(false);
                // The hot global is set to enable false before uploadSleepTask receives it, so
                // only the cool curve is left enabled.
                WifiPlugOperator.hotSleepTasks.enable = false;
                WifiPlugOperator.sleepTasks = sleeptaskresult;
                WifiPlugOperator.getInstance(callback.task.confirmListener.activity).uploadSleepTask(callback.task.confirmListener.activity.plug.getToken(), WifiPlugOperator.hotSleepTasks);
                WifiPlugOperator.getInstance(callback.task.confirmListener.activity).setSleepTask(callback.task.confirmListener.activity.plug.getToken(), sleeptaskresult);
                Toast.makeText(callback.task.confirmListener.activity, "\u64CD\u4F5C\u6210\u529F", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(callback.task.confirmListener.activity, "\u64CD\u4F5C\u5931\u8D25", Toast.LENGTH_SHORT).show();
            }
        } else if (code == 0) {
            callback.task.confirmListener.activity.coolPowerToggle.setChecked(false);
            callback.task.confirmListener.activity.hotPowerToggle.setChecked(true);
            // This mirrors the cool branch: the cool global is set to enable false and passed to
            // setSleepTask, and the new hot result is passed to uploadSleepTask.
            WifiPlugOperator.sleepTasks.enable = false;
            WifiPlugOperator.hotSleepTasks = sleeptaskresult;
            WifiPlugOperator.getInstance(callback.task.confirmListener.activity).setSleepTask(callback.task.confirmListener.activity.plug.getToken(), WifiPlugOperator.sleepTasks);
            WifiPlugOperator.getInstance(callback.task.confirmListener.activity).uploadSleepTask(callback.task.confirmListener.activity.plug.getToken(), sleeptaskresult);
            Toast.makeText(callback.task.confirmListener.activity, "\u64CD\u4F5C\u6210\u529F", Toast.LENGTH_SHORT).show();
       } else {
            Toast.makeText(callback.task.confirmListener.activity, "\u64CD\u4F5C\u5931\u8D25", Toast.LENGTH_SHORT).show();
       }
        callback.task.confirmListener.activity.coolPowerToggle.setEnabled(true);
        callback.task.confirmListener.activity.hotPowerToggle.setEnabled(true);
    }
}
