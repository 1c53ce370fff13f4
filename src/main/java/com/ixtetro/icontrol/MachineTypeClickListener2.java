/*
 * Button that opens the machine-type screen for the fragment's scene, but only while DeviceManager
 * reports a connected device. Otherwise it opens the no-IR tip screen instead.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.dev.DeviceManager;

final class MachineTypeClickListener2 implements View.OnClickListener {
    final RemoteMenuFragment fragment;

    MachineTypeClickListener2(RemoteMenuFragment remoteMenuFragment) {
        this.fragment = remoteMenuFragment;
    }

    @Override
    public final void onClick(View view) {
        // The intent is built on every tap but used only in the connected branch.
        Intent intent = new Intent(fragment.activity, com.ixtetro.icontrol.MachineTypeSelectActivity.class);
        if (DeviceManager.getInstance().isDevConnected()) {
            intent.putExtra("intent_params_scene_id", fragment.scene.getId());
            fragment.activity.startActivity(intent);
        } else {
            Intent tipIntent = new Intent(fragment.activity, com.ixtetro.icontrol.NoIrTipActivity.class);
            fragment.activity.startActivity(tipIntent);
        }
    }
}
