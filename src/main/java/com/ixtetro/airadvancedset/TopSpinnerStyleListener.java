/*
 * Styles a spinner's selected item view on each selection: white text when the activity's isBlack
 * flag is set and black otherwise, at 18sp and centered. A callback with no view changes nothing,
 * and onNothingSelected leaves the previous style untouched.
 */
package com.ixtetro.airadvancedset;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;

/**
 * Styles the spinner's selected view for the theme: white text on dark, black on light, 18sp and
 * centered.
 */
final class TopSpinnerStyleListener implements AdapterView.OnItemSelectedListener {
    final AIRAdvanceSetActivity activity;

    TopSpinnerStyleListener(AIRAdvanceSetActivity activity) {
        this.activity = activity;
    }

    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        if (view != null) {
            // The cast expects the item layout to be a TextView; any other view type throws
            // ClassCastException.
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
