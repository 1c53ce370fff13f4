/*
 * List click handler that stores the tapped row position as selectedKeyIndex and turns that same
 * number into a SwitchState through fromValue. The row order therefore has to match the values
 * that fromValue accepts.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.AdapterView;

import com.elnotra.entity.keygroup.SwitchState;

final class DiyItemSelectListener implements AdapterView.OnItemClickListener {
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedKeyIndex = position;
        activity.selectedSwitch = SwitchState.fromValue(activity.selectedKeyIndex);
    }

    DiyItemSelectListener(DiyStepTwoActivity diyStepTwoActivity) {
        super();
        activity = diyStepTwoActivity;
    }

    final DiyStepTwoActivity activity;
}
