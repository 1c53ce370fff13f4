/*
 * Flips one day's flag in the activity's weekSelected array, picked by the weekday view that was
 * clicked, then redraws the weekday buttons.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.ericaapps.remote.controlbj.R;

final class WeekdayClickListener implements View.OnClickListener {
    final IxtetroWifiPlugTimerTaskConfigActivity activity;

    WeekdayClickListener(IxtetroWifiPlugTimerTaskConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // txt_week_1 to txt_week_7 map to indexes 0 to 6. Each ternary negates the flag, so two
        // clicks on txt_week_3 set weekSelected[2] from false to true and back to false.
        switch (v.getId()) {
            case R.id.txt_week_1: {
                activity.weekSelected[0] = activity.weekSelected[0] ? false : true;
                break;
            }
            case R.id.txt_week_2: {
                activity.weekSelected[1] = activity.weekSelected[1] ? false : true;
                break;
            }
            case R.id.txt_week_3: {
                activity.weekSelected[2] = activity.weekSelected[2] ? false : true;
                break;
            }
            case R.id.txt_week_4: {
                activity.weekSelected[3] = activity.weekSelected[3] ? false : true;
                break;
            }
            case R.id.txt_week_5: {
                activity.weekSelected[4] = activity.weekSelected[4] ? false : true;
                break;
            }
            case R.id.txt_week_6: {
                activity.weekSelected[5] = activity.weekSelected[5] ? false : true;
                break;
            }
            case R.id.txt_week_7: {
                activity.weekSelected[6] = activity.weekSelected[6] ? false : true;
                break;
            }
        }
        // An unmatched id changes no flag, but the buttons are still redrawn.
        activity.updateWeekButtons();
    }
}
