/*
 * Opens the timer task config screen to add a task. It passes the list's plugId under the
 * "devicetoken" extra and sends no task id.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

final class TimerTaskAddClickListener implements View.OnClickListener {
    final IxtetroWifiPlugTimerTaskActivity activity;

    TimerTaskAddClickListener(IxtetroWifiPlugTimerTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, IxtetroWifiPlugTimerTaskConfigActivity.class);
        intent.putExtra("devicetoken", activity.plugId);
        activity.startActivity(intent);
    }
}
