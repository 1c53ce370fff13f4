package com.ixtetro.icontrol;

import de.greenrobot.event.EventBus;

import com.elnotra.socket.SleepTaskResult;
import com.plug.callback.SleepTaskListCallback;
import com.ixtetro.device.model.IrWaveData;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

import java.util.List;

/**
 * Receives a plug's sleep task list and stores it as the shared WifiPlugOperator.sleepTasks.
 */
final class SleepTaskCallback extends SleepTaskListCallback {
    final WifiPlugSleepLoadTask owner;

    SleepTaskCallback(WifiPlugSleepLoadTask task) {
        owner = task;
    }

    @Override
    public final void onSleepTasks(int result, boolean enabled, List<IrWaveData> list) {
        SleepTaskResult task_result = new SleepTaskResult();
        task_result.enable = enabled;
        task_result.errCode = result;
        task_result.sleepBeans = list;
        // The static is set before the post runs, so code that reads it during that call sees this
        // result.
        WifiPlugOperator.sleepTasks = task_result;
        EventBus.getDefault().post(task_result);
    }
}
