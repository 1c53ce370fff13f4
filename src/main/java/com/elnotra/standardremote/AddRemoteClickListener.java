/*
 * When tapped, opens the machine-type picker in standard-remote mode, tagging the intent with the
 * displayed scene's id when there is one. It then calls markBtAsDevice on the owning activity
 * after the launch request has been made.
 */
package com.elnotra.standardremote;

import android.content.Intent;
import android.view.View;

import com.elnotra.util.RemoteStateManager;
import com.ixtetro.icontrol.MachineTypeSelectActivityForStandard;

final class AddRemoteClickListener implements android.view.View.OnClickListener {

	final StandardRemoteManagerActivity activity;

	AddRemoteClickListener(StandardRemoteManagerActivity standardremotemanageractivity) {
		activity = standardremotemanageractivity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(activity,
				MachineTypeSelectActivityForStandard.class);
		// No scene id extra is added when nothing is displayed, so the picker receives only the
		// standard-mode flag.
		if (RemoteStateManager.getInstance().getDisplayScene() != null)
			intent.putExtra("intent_params_scene_id", RemoteStateManager
					.getInstance().getDisplayScene().getId());
		intent.putExtra("intent_params_add_remote_for_standard", true);
		activity.startActivity(intent);
		StandardRemoteManagerActivity.markBtAsDevice(activity);
	}
}
