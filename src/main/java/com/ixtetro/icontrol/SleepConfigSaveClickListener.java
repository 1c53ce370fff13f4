/*
 * Holds the activity given at construction and hands it to the static goBack on each click,
 * because that method takes the activity as an argument.
 */
package com.ixtetro.icontrol;

import android.view.View;

/**
 * Back (left) button handler: goes back through WifiPlugSleepConfigActivity.goBack.
 */
final class SleepConfigSaveClickListener implements View.OnClickListener {
    final WifiPlugSleepConfigActivity activity;

    SleepConfigSaveClickListener(WifiPlugSleepConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        WifiPlugSleepConfigActivity.goBack(activity);
    }
}
