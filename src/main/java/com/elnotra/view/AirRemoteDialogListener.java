/*
 * Handles the button of the remote-binding sheet that shows when there are no remotes. It closes
 * the dialog, then opens one of two screens, both for the displayed scene. If a target activity
 * class was given, it opens brand selection set to air conditioners. If not, it opens the general
 * machine-type picker.
 */
package com.elnotra.view;

import android.content.DialogInterface;
import android.content.Intent;

import com.elnotra.util.RemoteStateManager;
import com.ixtetro.icontrol.MachineTypeSelectActivity;
import com.ixtetro.icontrol.entity.remote.MachineType;

final class AirRemoteDialogListener implements DialogInterface.OnClickListener {

	final Class airRemoteClass;
	final PlugManagerPage adapter;

	AirRemoteDialogListener(PlugManagerPage adapter, Class airRemoteClass) {
		this.adapter = adapter;
		this.airRemoteClass = airRemoteClass;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// airRemoteClass is the action that showAirRemoteDialog received. It is null when called
		// from the remote row and a class when called from the sleep-curve row.
		if (airRemoteClass != null) {
			PlugManagerPage.startBrandSelect(MachineType.air_conditioner, adapter.context);
		} else {
			Intent intent = new Intent(adapter.context, MachineTypeSelectActivity.class);
			intent.putExtra("intent_params_scene_id", RemoteStateManager.getInstance().getDisplayScene().getId());
			adapter.context.startActivity(intent);
		}
	}
}
