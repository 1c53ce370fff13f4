/*
 * Dialog button handler on the sleep curve screen that closes the dialog and opens
 * MachineTypeSelectActivity for the displayed scene. As in AddAcForPlugListener,
 * intent_params_add_ac_for_plug is set to true.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.content.Intent;

import com.elnotra.util.RemoteStateManager;

final class SleepCurveSelectAcMachineTypeListener implements DialogInterface.OnClickListener {
    final WifiPlugSleepCurveActivity activity;

    SleepCurveSelectAcMachineTypeListener(WifiPlugSleepCurveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent selectIntent = new Intent(activity, MachineTypeSelectActivity.class);
        selectIntent.putExtra("intent_params_scene_id",
                RemoteStateManager.getInstance().getDisplayScene().getId());
        // Without this extra, the launch would match SleepCurveSelectMachineTypeListener.
        selectIntent.putExtra("intent_params_add_ac_for_plug", true);
        activity.startActivity(selectIntent);
    }
}
