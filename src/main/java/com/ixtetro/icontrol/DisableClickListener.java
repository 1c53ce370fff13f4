/*
 * Asks the activity to show its time picker with the flag false; EnableClickListener makes the
 * same call with true.
 */
package com.ixtetro.icontrol;

import android.view.View;

final class DisableClickListener implements View.OnClickListener {
    final IxtetroWifiPlugTimerTaskConfigActivity activity;

    DisableClickListener(IxtetroWifiPlugTimerTaskConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.showTimePicker(false);
    }
}
