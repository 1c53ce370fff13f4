/*
 * List click handler that stores WindAmount.fromValue of the tapped row position as
 * selectedWindMode, so the row order has to match the values that fromValue accepts.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.AdapterView;

import com.elnotra.entity.keygroup.WindAmount;

final class DiyWindSelectListener implements AdapterView.OnItemClickListener {
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedWindMode = WindAmount.fromValue(position);
    }

    DiyWindSelectListener(DiyStepTwoActivity diyStepTwoActivity) {
        super();
        activity = diyStepTwoActivity;
    }

    final DiyStepTwoActivity activity;
}
