/*
 * Machine-type spinner listener for DIY step one. It stores the chosen type, loads that type's
 * controller models from the database and refills the model spinner with them.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.AdapterView;

import com.ixtetro.icontrol.entity.remote.MachineType;
import com.ixtetro.icontrol.util.Logger;

import java.util.List;

final class MachineTypeSelectedListener implements AdapterView.OnItemSelectedListener {
    final DiyStepOneActivity activity;
    final List list;

    MachineTypeSelectedListener(DiyStepOneActivity activity, List list) {
        super();
        this.activity = activity;
        this.list = list;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // The list must be in the same order as the spinner's items, since pos indexes it
        // directly.
        activity.machineType = (MachineType) list.get(pos);
        List models = activity.databaseManager.getControllerModels(activity.machineType);
        Logger.d("BaseActivity", (new StringBuilder()).append("选择的遥控器类型为：").append(activity.machineType).append(",ctrModels.size = ").append(models.size()).toString());
        DiyStepOneActivity.fillCtrModeSpinner(activity, models);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
