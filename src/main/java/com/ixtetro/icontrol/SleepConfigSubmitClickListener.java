/*
 * Submit button handler that shows the loading view and starts a new thread running
 * SleepConfigSubmitRunnable, which sends the activity's sleep tasks to the plug.
 */
package com.ixtetro.icontrol;

import android.view.View;

final class SleepConfigSubmitClickListener implements android.view.View.OnClickListener {
    final WifiPlugSleepConfigActivity activity;

    SleepConfigSubmitClickListener(WifiPlugSleepConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // SleepConfigResultHandler hides it again when the result arrives.
        activity.loadingLayout.setVisibility(View.VISIBLE);
        (new Thread(new SleepConfigSubmitRunnable(this))).start();
    }
}
