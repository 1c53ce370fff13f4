/*
 * Asks the activity to show its time picker with the flag true; DisableClickListener makes the
 * same call with false.
 */
package com.ixtetro.icontrol;

import android.view.View;

final class EnableClickListener implements View.OnClickListener {
    final IxtetroWifiPlugTimerTaskConfigActivity activity;

    EnableClickListener(IxtetroWifiPlugTimerTaskConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.showTimePicker(true);
    }
}
