/*
 * Dialog button handler that closes the dialog and starts MachineTypeSelectActivity with the
 * displayed scene's id under intent_params_scene_id. Unlike AddAcForPlugListener, it sets no
 * add-for-plug flag.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.content.Intent;

import com.elnotra.util.RemoteStateManager;

final class SelectMachineTypeListener implements DialogInterface.OnClickListener {
    final WifiPlugSleepActivity activity;

    SelectMachineTypeListener(WifiPlugSleepActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent selectIntent = new Intent(activity, MachineTypeSelectActivity.class);
        selectIntent.putExtra("intent_params_scene_id",
                RemoteStateManager.getInstance().getDisplayScene().getId());
        activity.startActivity(selectIntent);
    }
}
