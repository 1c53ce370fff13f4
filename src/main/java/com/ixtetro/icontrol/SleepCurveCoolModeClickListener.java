/*
 * Click handler that opens the sleep curve dialog for cool mode; SleepCurveHotModeClickListener
 * does the same for hot mode.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.ixtetro.icontrol.entity.remote.air.FanMode;

final class SleepCurveCoolModeClickListener implements android.view.View.OnClickListener {
    final WifiPlugSleepCurveActivity activity;

    SleepCurveCoolModeClickListener(WifiPlugSleepCurveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.showSleepCurveDialog(FanMode.COOL);
    }
}
