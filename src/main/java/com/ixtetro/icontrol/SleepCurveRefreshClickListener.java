package com.ixtetro.icontrol;

import android.view.View;

/**
 * Refresh button handler. Reloading is done by activity.refresh.
 */
final class SleepCurveRefreshClickListener implements android.view.View.OnClickListener {
    final WifiPlugSleepCurveActivity activity;

    SleepCurveRefreshClickListener(WifiPlugSleepCurveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.refresh();
    }
}
