/*
 * Handles a dialog button: it closes the dialog and opens the machine type selection screen for
 * the scene now on display, flagged as a Wi-Fi device.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.content.Intent;

import com.elnotra.entity.DialogBuilder;
import com.elnotra.util.RemoteStateManager;

final class SceneMachineTypeListener implements DialogInterface.OnClickListener {
    final WifiManageActivity activity;
    final DialogBuilder dialogBuilder;

    SceneMachineTypeListener(WifiManageActivity activity, DialogBuilder dialogBuilder) {
        super();
        this.activity = activity;
        this.dialogBuilder = dialogBuilder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialogBuilder.dismiss();

        Intent intent = new Intent(activity.getActivity(), MachineTypeSelectActivity.class);
        // The scene id is read at click time, so it follows the scene shown then, not the one
        // shown when the dialog was built.
        intent.putExtra("intent_params_scene_id", RemoteStateManager.getInstance().getDisplayScene().getId());
        intent.putExtra("WIFI_DEVICE", true);

        activity.startActivity(intent);
    }
}
