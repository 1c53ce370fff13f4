package com.ixtetro.icontrol;

import android.view.View;
import android.widget.AdapterView;

import com.ixtetro.icontrol.entity.remote.MachineType;
import com.ixtetro.icontrol.util.Logger;

import java.util.List;

final class MachineTypeSelectedListener implements AdapterView.OnItemSelectedListener {
    final DiyStepOneActivity activity;
    final List list;

    MachineTypeSelectedListener(DiyStepOneActivity diysteponeactivity, List list1) {
        super();
        activity = diysteponeactivity;
        list = list1;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterview, View view, int pos, long l) {
        // list must line up with the spinner positions. Each type change reloads the model list
        // for that type.
        activity.machineType = (MachineType) list.get(pos);
        List list1 = activity.sysNoticeManager.getControllerModels(activity.machineType);
        Logger.d("BaseActivity", (new StringBuilder()).append("选择的遥控器类型为：").append(activity.machineType).append(",ctrModels.size = ").append(list1.size()).toString());
        DiyStepOneActivity.fillCtrModeSpinner(activity, list1);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterview) {
    }
}
