/*
 * Posts loaded timer tasks to the default EventBus as a TimerTaskResult.
 */
package com.ixtetro.icontrol;

import de.greenrobot.event.EventBus;

import com.plug.callback.TimerTaskListCallback;
import com.ixtetro.device.model.TimerTask2;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

import java.util.List;

final class TimerTaskLoadCallback extends TimerTaskListCallback {
    final TimerTaskLoadRunnable loadRunnable;

    TimerTaskLoadCallback(TimerTaskLoadRunnable loadRunnable) {
        this.loadRunnable = loadRunnable;
    }

    @Override
    public final void onTimerTasks(int code, List<TimerTask2> tasks) {
        IxtetroWifiPlugTimerTaskActivity.TimerTaskResult result = new IxtetroWifiPlugTimerTaskActivity.TimerTaskResult();
        // On code 0 the plug's list is posted directly.
        if (code == 0) {
            result.code = code;
            result.tasks = tasks;
            EventBus.getDefault().post(result);
            return;
        } else {
            // On failure, it falls back to WifiPlugOperator.getTimerTask for this plug's token.
            // Only when that returns null are the failing code and the given list posted.
            WifiPlugOperator mOperator = WifiPlugOperator.getInstance(loadRunnable.activity);
            IxtetroWifiPlugTimerTaskActivity.TimerTaskResult tmpResult = mOperator.getTimerTask(loadRunnable.activity.wifiPlug.getToken());
            if (tmpResult != null)
                result = tmpResult;
            else {
                result.code = code;
                result.tasks = tasks;
            }

        }
        EventBus.getDefault().post(result);
    }
}
