/*
 * Applies, on the handler thread, the plug's reply to the hot curve sent by CoolSaveTask. On code
 * 0 the cool toggle is unchecked, and the cool global is set to enable false and passed to
 * setSleepTask; the hot result then goes to uploadSleepTask. On any other code the hot toggle is
 * unchecked. The hot global is replaced on both paths, and both toggles are enabled again.
 */
package com.ixtetro.icontrol;

import android.widget.Toast;

import com.elnotra.socket.SleepTaskResult;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

final class CoolSaveResultRunnable implements Runnable {
    final CoolSaveCallback callback;
    final int code;

    CoolSaveResultRunnable(CoolSaveCallback callback, int code)  {
        this.callback = callback;
        this.code = code;
    }

    @Override
    public final void run() {
        SleepTaskResult sleeptaskresult = new SleepTaskResult();
        // Example: code 0 gives enable true, while code 3 gives enable false, so a nonzero reply
        // leaves the hot global disabled but still holding its beans.
        sleeptaskresult.enable = code == 0;
        sleeptaskresult.errCode = code;
        sleeptaskresult.sleepBeans = WifiPlugOperator.hotSleepTasks.sleepBeans;
        if (code == 0) {
            callback.task.clickListener.activity.coolPowerToggle.setChecked(false);
            WifiPlugOperator.sleepTasks.enable = false;
            WifiPlugOperator.getInstance(callback.task.clickListener.activity).setSleepTask(callback.task.clickListener.activity.plug.getToken(), WifiPlugOperator.sleepTasks);
            WifiPlugOperator.getInstance(callback.task.clickListener.activity).uploadSleepTask(callback.task.clickListener.activity.plug.getToken(), sleeptaskresult);
            Toast.makeText(callback.task.clickListener.activity, "\u64CD\u4F5C\u6210\u529F", Toast.LENGTH_SHORT).show();
        } else {
            callback.task.clickListener.activity.hotPowerToggle.setChecked(false);
            Toast.makeText(callback.task.clickListener.activity, "\u64CD\u4F5C\u5931\u8D25", Toast.LENGTH_SHORT).show();
        }
        WifiPlugOperator.hotSleepTasks = sleeptaskresult;
        callback.task.clickListener.activity.coolPowerToggle.setEnabled(true);
        callback.task.clickListener.activity.hotPowerToggle.setEnabled(true);
    }
}
