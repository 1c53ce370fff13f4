/*
 * Styles the selected mode item the same way as the other spinner listeners, and enables or
 * disables the fan-level spinner passed in, depending on the chosen position.
 */
package com.ixtetro.airadvancedset;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;

final class ModeSpinnerListener implements AdapterView.OnItemSelectedListener {
    final Spinner wind_amount;
    final AIRAdvanceSetActivity activity;

    ModeSpinnerListener(AIRAdvanceSetActivity activity, Spinner wind_amount) {
        this.activity = activity;
        this.wind_amount = wind_amount;
    }

    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        if (view != null) {
            TextView tv_spinner_item = (TextView) view;
            if (this.activity.isBlack) {
                tv_spinner_item.setTextColor(this.activity.getResources().getColor(R.color.white));
            } else {
                tv_spinner_item.setTextColor(this.activity.getResources().getColor(R.color.black));
            }
            tv_spinner_item.setTextSize(18.0f);
            tv_spinner_item.setGravity(Gravity.CENTER);
            // Under the mode order used by AddSendItemClickListener, positions 0, 3 and 4 are
            // AUTO, WIND and DRY; these disable the fan-level spinner, while COOL and HOT enable
            // it. This check sits inside the null-view test, so a selection reported without a
            // view leaves the enabled state unchanged.
            if (position == 0 || position == 3 || position == 4) {
                this.wind_amount.setEnabled(false);
            } else {
                this.wind_amount.setEnabled(true);
            }
        }
    }

    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
