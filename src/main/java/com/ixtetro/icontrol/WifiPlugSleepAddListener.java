/*
 * Click listener that makes the sleep activity refresh its task list through refreshTasks.
 */
package com.ixtetro.icontrol;

import android.view.View;

final class WifiPlugSleepAddListener implements View.OnClickListener {
    final WifiPlugSleepActivity activity;

    WifiPlugSleepAddListener(WifiPlugSleepActivity sleepActivity) {
        activity = sleepActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.refreshTasks();
    }
}
