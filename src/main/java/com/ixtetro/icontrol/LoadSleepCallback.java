package com.ixtetro.icontrol;

import de.greenrobot.event.EventBus;

import com.elnotra.socket.SleepTaskResult;
import com.ixtetro.device.model.IrWaveData;
import com.ixtetro.icontrol.entity.remote.air.FanMode;
import com.ixtetro.icontrol.util.IrStateConverter;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;
import com.plug.callback.PlugListCallback;

import java.util.List;

final class LoadSleepCallback extends PlugListCallback {
    final LoadSleepTask task;

    LoadSleepCallback(LoadSleepTask task) {
        super();
        this.task = task;
    }

    @Override
    public final void onListLoaded(int code, boolean enable, List<IrWaveData> list) {
        SleepTaskResult sleeptaskresult = new SleepTaskResult();
        // A good reply is filed as cool or hot by the mode parsed from the first bean's
        // description.
        if (code == 0 && list != null && list.size() > 0) {
            sleeptaskresult.enable = enable;
            sleeptaskresult.errCode = code;
            sleeptaskresult.sleepBeans = list;
            new IrStateConverter();
            if (IrStateConverter.parseAirState(list.get(0).getDesc()).getMode() == FanMode.COOL)
                WifiPlugOperator.sleepTasks = sleeptaskresult;
            else
                WifiPlugOperator.hotSleepTasks = sleeptaskresult;
        } else {
            // Fall back to the locally stored cool task, then the hot one
            SleepTaskResult storedCoolTask = WifiPlugOperator.getInstance(task.activity).getSleepTask(task.activity.plug.getToken());
            SleepTaskResult storedHotTask = WifiPlugOperator.getInstance(task.activity).loadSleepTask(task.activity.plug.getToken());
            if (storedCoolTask == null) {
                if (storedHotTask != null) {
                    sleeptaskresult = storedHotTask;
                } else {
                    // With neither stored task present, the reply's code, enable flag and list are
                    // kept, and the list may be null or empty.
                    sleeptaskresult.enable = enable;
                    sleeptaskresult.errCode = code;
                    sleeptaskresult.sleepBeans = list;
                }
            } else {
                sleeptaskresult = storedCoolTask;
            }
        }
        // Every path posts exactly one result, even one with no beans.
        EventBus.getDefault().post(sleeptaskresult);
    }
}
