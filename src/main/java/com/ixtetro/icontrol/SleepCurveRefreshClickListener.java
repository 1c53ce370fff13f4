package com.ixtetro.icontrol;

import android.view.View;

/**
 * "Change air remote" button handler: opens the remote picker.
 */
final class SleepCurveRefreshClickListener implements android.view.View.OnClickListener {
    final WifiPlugSleepCurveActivity activity;

    SleepCurveRefreshClickListener(WifiPlugSleepCurveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.showRemoteListDialog();
    }
}
