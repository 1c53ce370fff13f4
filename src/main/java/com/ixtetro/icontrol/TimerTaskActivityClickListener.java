/*
 * Sends the click to the activity's back handling, so leaving the task list takes the same path as
 * the system back key.
 */
package com.ixtetro.icontrol;

import android.view.View;

final class TimerTaskActivityClickListener implements View.OnClickListener {
    final IxtetroWifiPlugTimerTaskActivity activity;

    TimerTaskActivityClickListener(IxtetroWifiPlugTimerTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The left (back) button leaves the task list.
        activity.onBackPressed();
    }
}
