package com.ixtetro.icontrol;

import android.view.View;

/**
 * Saves the timer task being edited when the action button is clicked.
 */
final class ConfigActionClickListener implements View.OnClickListener {
    final IxtetroWifiPlugTimerTaskConfigActivity activity;

    ConfigActionClickListener(IxtetroWifiPlugTimerTaskConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The left (back) button leaves without saving; the save button saves.
        activity.onBackPressed();
    }
}
