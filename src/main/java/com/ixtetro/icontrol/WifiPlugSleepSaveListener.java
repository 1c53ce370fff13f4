/*
 * Click listener that opens the remote picker on the sleep screen through showRemotePicker.
 */
package com.ixtetro.icontrol;

import android.view.View;

final class WifiPlugSleepSaveListener implements View.OnClickListener {
    final WifiPlugSleepActivity activity;

    WifiPlugSleepSaveListener(WifiPlugSleepActivity sleepActivity) {
        activity = sleepActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.showRemotePicker();
    }
}
