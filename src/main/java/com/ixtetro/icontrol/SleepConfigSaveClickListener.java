package com.ixtetro.icontrol;

import android.view.View;

/**
 * Save button handler. All the work is done by the activity's onSaveTask.
 */
final class SleepConfigSaveClickListener implements View.OnClickListener {
    final WifiPlugSleepConfigActivity activity;

    SleepConfigSaveClickListener(WifiPlugSleepConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onSaveTask();
    }
}
