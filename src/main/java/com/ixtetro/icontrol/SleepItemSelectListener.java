/*
 * List click handler that opens the time picker for the tapped sleep item, taken from the adapter
 * at that position. The adapter's items must be IrWaveData for the cast to succeed.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.AdapterView;

import com.ixtetro.device.model.IrWaveData;

final class SleepItemSelectListener implements AdapterView.OnItemClickListener {
    final WifiPlugSleepConfigActivity activity;

    SleepItemSelectListener(WifiPlugSleepConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.showTimePicker((IrWaveData) parent.getItemAtPosition(position));
    }
}
