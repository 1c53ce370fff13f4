/*
 * Sets the activity's repeat type from the clicked tab (once, every day or weekly), then refreshes
 * the tabs.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.ericaapps.remote.controlbj.R;
import com.ixtetro.device.model.RepeatType;

final class RepeatModeClickListener implements View.OnClickListener {
    final IxtetroWifiPlugTimerTaskConfigActivity activity;

    RepeatModeClickListener(IxtetroWifiPlugTimerTaskConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // An unmatched view id leaves repeatType unchanged, but updateRepeatTabs still runs.
        switch (v.getId()) {
            case R.id.txt_once: {
                activity.repeatType = RepeatType.Once;
                break;
            }
            case R.id.txt_everyday: {
                activity.repeatType = RepeatType.Day;
                break;
            }
            case R.id.txt_week: {
                activity.repeatType = RepeatType.Week;
                break;
            }
        }
        activity.updateRepeatTabs();
    }
}
