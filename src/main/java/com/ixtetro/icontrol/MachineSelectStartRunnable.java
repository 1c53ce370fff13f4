/*
 * Opens MachineTypeSelectActivityForStandard for the scene RemoteStateManager displays.
 * PlugStateRunnable posts it 500 ms after a plug is found, and the parent chain reaches the
 * activity through PlugQueryCallback and PlugSearchRunnable.
 */
package com.ixtetro.icontrol;

import android.content.Intent;

import com.elnotra.util.RemoteStateManager;

final class MachineSelectStartRunnable implements Runnable {
    final PlugStateRunnable parent;

    MachineSelectStartRunnable(PlugStateRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        Intent nextIntent = new Intent(parent.parent.parent.activity,
                MachineTypeSelectActivityForStandard.class);
        // Needs a display scene when it runs, since getId is called on it directly.
        nextIntent.putExtra("intent_params_scene_id",
                RemoteStateManager.getInstance()
                        .getDisplayScene().getId());
        parent.parent.parent.activity.startActivity(nextIntent);
    }
}
