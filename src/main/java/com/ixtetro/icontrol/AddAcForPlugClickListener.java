/*
 * Dialog button handler that closes the dialog and opens MachineTypeSelectActivity for the
 * currently displayed scene. It differs from MachineTypeClickListener only by adding
 * intent_params_add_ac_for_plug set to true.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.content.Intent;
import com.elnotra.util.RemoteStateManager;

final class AddAcForPlugClickListener implements DialogInterface.OnClickListener {
	final WifiPlugTempActivity activity;

	AddAcForPlugClickListener(WifiPlugTempActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();
		Intent intent = new Intent(activity, MachineTypeSelectActivity.class);
		// The scene id is read at click time, and the call chain assumes getDisplayScene returns a
		// scene at that moment.
		intent.putExtra(
				"intent_params_scene_id",
				RemoteStateManager.getInstance().getDisplayScene()
						.getId());
		intent.putExtra("intent_params_add_ac_for_plug", true);
		activity.startActivity(intent);
	}
}
