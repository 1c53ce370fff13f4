/*
 * Opens the time picker with a null IrWaveData; the cast selects the showTimePicker overload that
 * takes that type.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.ixtetro.device.model.IrWaveData;

final class NewSleepItemClickListener implements View.OnClickListener {
    final WifiPlugSleepConfigActivity activity;

    NewSleepItemClickListener(WifiPlugSleepConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.showTimePicker((IrWaveData) null);
    }
}
