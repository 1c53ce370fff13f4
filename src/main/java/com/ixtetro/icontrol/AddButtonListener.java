/*
 * Handles a click on the add control: if the device manager reports a connected device, it opens
 * machine-type selection with the displayed scene's id; otherwise it opens the no-IR tip screen.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.ExclusiveOnClickListener;
import com.elnotra.dev.DeviceManager;
import com.elnotra.util.RemoteStateManager;

final class AddButtonListener extends ExclusiveOnClickListener {
    final RemoteGuidActivity activity;

    AddButtonListener(RemoteGuidActivity activity) {
        this.activity = activity;
    }

    @Override // com.elnotra.ExclusiveOnClickListener
    public final void onViewClick(View v) {
        if (DeviceManager.getInstance().isDevConnected()) {
            Intent intent = new Intent(this.activity, MachineTypeSelectActivity.class);
            // The scene id is read at click time, so the selection screen gets whichever scene is
            // displayed when the button is pressed.
            intent.putExtra("intent_params_scene_id", RemoteStateManager.getInstance().getDisplayScene().getId());
            this.activity.startActivity(intent);
            return;
        }
        Intent intent = new Intent(this.activity, NoIrTipActivity.class);
        this.activity.startActivity(intent);
    }
}
