package com.ixtetro.icontrol;

import android.view.View;

/**
 * Back (left) button handler. The curve is saved as each toggle or time pick is applied.
 */
final class SleepCurveSaveClickListener implements View.OnClickListener {
    final WifiPlugSleepCurveActivity activity;

    SleepCurveSaveClickListener(WifiPlugSleepCurveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
