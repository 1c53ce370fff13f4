/*
 * Back button handler of the sleep screen; it calls the activity's static goBack helper with the
 * owning activity.
 */
package com.ixtetro.icontrol;

import android.view.View;

final class WifiPlugSleepClickListener implements View.OnClickListener {
    final WifiPlugSleepActivity activity;

    WifiPlugSleepClickListener(WifiPlugSleepActivity sleepActivity) {
        activity = sleepActivity;
    }

    @Override
    public final void onClick(View v) {
        // The left (back) button leaves the sleep screen.
        WifiPlugSleepActivity.goBack(activity);
    }
}
