package com.ixtetro.icontrol;

import android.view.View;

/**
 * Save button handler. The curve is saved by activity.onSaveCurve.
 */
final class SleepCurveSaveClickListener implements View.OnClickListener {
    final WifiPlugSleepCurveActivity activity;

    SleepCurveSaveClickListener(WifiPlugSleepCurveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onSaveCurve();
    }
}
