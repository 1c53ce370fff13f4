/*
 * Receives the sleep tasks read from a plug and caches them in static fields of WifiPlugOperator.
 * A non-empty list with error code 0 is wrapped in a SleepTaskResult together with the enabled
 * flag. The air state parsed from the first task's description then decides the destination:
 * sleepTasks for cool mode, hotSleepTasks for any other mode. Errors and null or empty lists leave
 * both caches as they were.
 */
package com.elnotra.view.fragment;

import android.util.Log;

import com.elnotra.socket.SleepTaskResult;
import com.ixtetro.icontrol.entity.remote.air.FanMode;
import com.ixtetro.icontrol.util.IrStateConverter;
import com.ixtetro.device.model.IrWaveData;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;
import com.wifiplug.sdk.SleepTaskListener;

import java.util.List;

final class SleepTaskCallback extends SleepTaskListener {
    final PlugInfoRunnable parent;

    SleepTaskCallback(PlugInfoRunnable plugInfoRunnable) {
        parent = plugInfoRunnable;
    }

    @Override
    public void onSleepTasks(int errCode, boolean enabled, List<IrWaveData> list) {
        Log.e("wifiplug", (new StringBuilder("errcode")).append(errCode).append("SleepBean").append(list).toString());
        if (errCode == 0 && list != null && list.size() > 0) {
            SleepTaskResult result = new SleepTaskResult();
            result.errCode = errCode;
            result.enable = enabled;
            result.sleepBeans = list;
            new IrStateConverter();
            // cooling and heating sleep tasks are kept apart
            if (IrStateConverter.parseAirState(list.get(0).getDesc()).getMode() == FanMode.COOL) {
                WifiPlugOperator.sleepTasks = result;
            } else {
                WifiPlugOperator.hotSleepTasks = result;
            }
        }
    }
}
