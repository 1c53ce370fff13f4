/*
 * Dialog button handler that closes the dialog and opens MachineTypeSelectActivity for the scene
 * now on display. The launch also carries intent_params_add_ac_for_plug set to true.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.content.Intent;

import com.elnotra.util.RemoteStateManager;

final class AddAcForPlugListener implements DialogInterface.OnClickListener {
    final WifiPlugSleepActivity activity;

    AddAcForPlugListener(WifiPlugSleepActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent selectIntent = new Intent(activity, MachineTypeSelectActivity.class);
        selectIntent.putExtra("intent_params_scene_id",
                RemoteStateManager.getInstance().getDisplayScene().getId());
        // This extra is the only difference from SelectMachineTypeListener, which sends the same
        // intent without it.
        selectIntent.putExtra("intent_params_add_ac_for_plug", true);
        activity.startActivity(selectIntent);
    }
}
