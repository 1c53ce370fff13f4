/*
 * Restyles a spinner's chosen item view each time a selection is made, picking the text color from
 * the activity's isBlack flag.
 */
package com.ixtetro.airadvancedset;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;

/**
 * Gives the selected view theme-colored text at 18sp, centered.
 */
final class BottomSpinnerStyleListener implements AdapterView.OnItemSelectedListener {
    final AIRAdvanceSetActivity activity;

    BottomSpinnerStyleListener(AIRAdvanceSetActivity activity) {
        this.activity = activity;
    }

    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // When the callback passes no view, no styling is applied.
        if (view != null) {
            // The cast expects the spinner's item layout to be a TextView; any other view type
            // throws ClassCastException here.
            TextView tv_spinner_item = (TextView) view;
            if (this.activity.isBlack) {
                tv_spinner_item.setTextColor(this.activity.getResources().getColor(R.color.white));
            } else {
                tv_spinner_item.setTextColor(this.activity.getResources().getColor(R.color.black));
            }
            tv_spinner_item.setTextSize(18.0f);
            tv_spinner_item.setGravity(Gravity.CENTER);
        }
    }

    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
