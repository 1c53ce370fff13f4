/*
 * Click handler that opens the activity's time picker with no existing item, unlike
 * SleepItemSelectListener, which passes the tapped item.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.ixtetro.device.model.IrWaveData;

final class NewSleepItemButtonClickListener implements android.view.View.OnClickListener {
    final WifiPlugSleepConfigActivity activity;

    NewSleepItemButtonClickListener(WifiPlugSleepConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.showTimePicker((IrWaveData) null);
    }
}
