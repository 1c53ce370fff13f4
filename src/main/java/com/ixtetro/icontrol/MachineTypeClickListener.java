/*
 * Dialog button handler that closes the dialog and starts MachineTypeSelectActivity with the
 * displayed scene's id as intent_params_scene_id. Unlike AddAcForPlugClickListener, it sets no
 * add-AC-for-plug flag.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.content.Intent;
import com.elnotra.util.RemoteStateManager;

final class MachineTypeClickListener implements DialogInterface.OnClickListener {
	final WifiPlugTempActivity activity;

	MachineTypeClickListener(WifiPlugTempActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();
		Intent intent = new Intent(activity, MachineTypeSelectActivity.class);
		intent.putExtra(
				"intent_params_scene_id",
				RemoteStateManager.getInstance().getDisplayScene()
						.getId());
		activity.startActivity(intent);
	}
}
