/*
 * Sets the text style of a spinner's selected item view whenever the selection changes: color from
 * the activity's isBlack flag, 18sp size and centered gravity. Nothing happens when no view is
 * passed. onNothingSelected leaves the last style in place.
 */
package com.ixtetro.airadvancedset;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;

/**
 * Applies the theme style to the selected view: white or black text, 18sp and centered.
 */
final class MidSpinnerStyleListener implements AdapterView.OnItemSelectedListener {
    final AIRAdvanceSetActivity activity;

    MidSpinnerStyleListener(AIRAdvanceSetActivity activity) {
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
