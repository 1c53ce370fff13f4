/*
 * Checks a delete request on the config screen, then runs the deletion on a new background thread.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.Toast;

import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

final class TimerTaskDeleteClickListener implements View.OnClickListener {
    final IxtetroWifiPlugTimerTaskConfigActivity activity;

    TimerTaskDeleteClickListener(IxtetroWifiPlugTimerTaskConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // A negative taskIdSeq marks a task not yet saved, which is refused with a toast.
        if (activity.taskIdSeq < 0) {
            Toast.makeText(activity.getApplicationContext(), "新建定时任务不能删除！", Toast.LENGTH_LONG).show();
        } else {
            // Deletion is also refused when the shared list is null, or when the activity's list
            // is the same size as the shared one.
            if (WifiPlugOperator.timerTasks == null || (activity.timerTasks != null && WifiPlugOperator.timerTasks.size() == activity.timerTasks.size())) {
                Toast.makeText(activity.getApplicationContext(), "最后一个定时任务不能删除！", Toast.LENGTH_LONG).show();
                return;
            }
            (new Thread(new TimerTaskDeleteRunnable(this))).start();
        }
    }
}
