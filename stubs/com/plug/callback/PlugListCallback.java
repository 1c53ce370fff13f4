/*
 * Another name for the plug SDK's sleep-curve callback (the project's own plug API, see
 * com.smartplug.api.SleepCurveTasksCallback), whose hook is named onListLoaded.
 */
package com.plug.callback;

import com.ixtetro.device.model.IrWaveData;
import com.smartplug.api.SleepCurveTasksCallback;

import java.util.List;

public abstract class PlugListCallback extends SleepCurveTasksCallback {

    public abstract void onListLoaded(int code, boolean enable, List<IrWaveData> tasks);

    @Override
    public void onSleepTasks(int code, boolean enable, List<IrWaveData> tasks) {
        onListLoaded(code, enable, tasks);
    }
}
