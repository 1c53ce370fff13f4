/*
 * Opens MachineTypeSelectActivityForStandard with the display scene's id. PlugAddStatusRunnable
 * posts it 500 ms after a plug added through the device-info path reaches state 1. The activity is
 * reached through PlugAddCallback, PlugQueryCallback and PlugSearchRunnable.
 */
package com.ixtetro.icontrol;

import android.content.Intent;

import com.elnotra.util.RemoteStateManager;

final class PlugAddMachineSelectRunnable implements Runnable {
    final PlugAddStatusRunnable parent;

    PlugAddMachineSelectRunnable(PlugAddStatusRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(
                parent.parent.parent.parent.activity,
                MachineTypeSelectActivityForStandard.class);
        // Needs a display scene, since getId is called on it without a null check.
        intent.putExtra("intent_params_scene_id",
                RemoteStateManager.getInstance()
                        .getDisplayScene().getId());
        parent.parent.parent.parent.activity.startActivity(intent);
    }
}
