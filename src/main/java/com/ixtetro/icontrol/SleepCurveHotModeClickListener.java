/*
 * Click handler that opens the sleep curve dialog for hot mode, passing FanMode.HOT where the cool
 * listener passes FanMode.COOL.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.ixtetro.icontrol.entity.remote.air.FanMode;

final class SleepCurveHotModeClickListener implements android.view.View.OnClickListener {
    final WifiPlugSleepCurveActivity activity;

    SleepCurveHotModeClickListener(WifiPlugSleepCurveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.showSleepCurveDialog(FanMode.HOT);
    }
}
