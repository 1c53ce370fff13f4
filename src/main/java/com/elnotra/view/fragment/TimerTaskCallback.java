/*
 * Receives a plug's timer tasks and logs the code and list. On code 0 with a non-null list it
 * replaces the static WifiPlugOperator.timerTasks, so even an empty list clears the old tasks;
 * errors keep the previous value.
 */
package com.elnotra.view.fragment;

import android.util.Log;

import com.ixtetro.device.model.TimerTask2;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;
import com.wifiplug.sdk.TimerTaskListener;

import java.util.List;

final class TimerTaskCallback extends TimerTaskListener {
    final TimerTaskLoader parent;

    TimerTaskCallback(TimerTaskLoader parent) {
        this.parent = parent;
    }

    @Override
    public void onTimerTasks(int code, List<TimerTask2> list) {
        Log.e("wifiplug", (new StringBuilder("errcode")).append(code).append("TimerTaskBean").append(list).toString());
        if (code == 0 && list != null){
            WifiPlugOperator.timerTasks = list;
        }
    }
}
