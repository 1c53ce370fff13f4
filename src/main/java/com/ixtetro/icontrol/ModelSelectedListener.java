/*
 * Model spinner listener for DIY step one. It keeps the chosen model's id in machineName, which
 * the Next button sends as select_model_id.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.AdapterView;

import com.ixtetro.icontrol.entity.remote.RemoteModel;
import com.ixtetro.icontrol.util.Logger;

import java.util.List;

final class ModelSelectedListener implements AdapterView.OnItemSelectedListener {
    final DiyStepOneActivity activity;
    final List list;

    ModelSelectedListener(DiyStepOneActivity activity, List list) {
        super();
        this.activity = activity;
        this.list = list;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The list must match the spinner's item order, since position indexes it directly.
        activity.machineName = ((RemoteModel) list.get(position)).getId();
        Logger.b("BaseActivity", (new StringBuilder()).append("DiyStepOne.........select_model_id=").append(activity.machineName).toString());
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
