/*
 * Opens the timer task config screen with the same intent as TimerTaskAddClickListener: only
 * plugId under "devicetoken", with no task id.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

final class TimerTaskConfigOpenListener implements View.OnClickListener {
    final IxtetroWifiPlugTimerTaskActivity activity;

    TimerTaskConfigOpenListener(IxtetroWifiPlugTimerTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, IxtetroWifiPlugTimerTaskConfigActivity.class);
        intent.putExtra("devicetoken", activity.plugId);
        activity.startActivity(intent);
    }
}
