/*
 * Next button for DIY step one. Without a chosen machine type it shows a toast and stays put.
 * Otherwise it opens DiyStepTwoActivity, forwarding scene, machine type and brand JSON from the
 * incoming intent. It adds the spinner choices and fixed create/new-DIY markers.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.ExclusiveOnClickListener;
import com.ixtetro.icontrol.util.Logger;

final class DiyStepOneNextClickListener extends ExclusiveOnClickListener {
	final DiyStepOneActivity activity;

	DiyStepOneNextClickListener(DiyStepOneActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View view) {
		// machineType stays null until the machine-type spinner reports a selection through
		// MachineTypeSelectedListener.
		if (activity.machineType == null) {
			Toast.makeText(activity, R.string.DiyStepOneActivity_notice_havnt_select_machine_type, Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent(activity, DiyStepTwoActivity.class);
			Intent incomingIntent = activity.getIntent();
			intent.putExtra("intent_params_scene_id", incomingIntent.getStringExtra("intent_params_scene_id"));
			// The incoming machine type (0 if absent) and the spinner's choice are both sent,
			// under different keys.
			intent.putExtra("intent_params_machine_type", incomingIntent.getIntExtra("intent_params_machine_type", 0));
			Logger.c("BaseActivity", "...........INTENT_PARAMS_BRAND_JSON = " + activity.getIntent().getStringExtra("intent_params_brand_json"));

			intent.putExtra("intent_params_brand_json", incomingIntent.getStringExtra("intent_params_brand_json"));
			intent.putExtra("machineType", activity.machineType.getCode());
			intent.putExtra("ctrRate", activity.selectedFrequencyIndex);
			intent.putExtra("operate", "create");
			intent.putExtra("ISNEWDIY", true);
			// machineName holds the model id stored by ModelSelectedListener; it is null if no
			// model has been selected.
			intent.putExtra("select_model_id", activity.machineName);
			activity.startActivity(intent);
		}
	}
}
