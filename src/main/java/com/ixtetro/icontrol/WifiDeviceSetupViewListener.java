/*
 * On click, starts MachineTypeSelectActivity with the display scene's id and WIFI_DEVICE set to
 * true. With no display scene, it only shows the app_not_finish_init toast.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.util.RemoteStateManager;
import com.ixtetro.icontrol.entity.remote.RemoteScene;

final class WifiDeviceSetupViewListener implements android.view.View.OnClickListener {
    final NoIrTipActivity activity;

    WifiDeviceSetupViewListener(NoIrTipActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        // The scene is read at click time, so a scene that appears later makes the next tap
        // succeed.
        RemoteScene scene = RemoteStateManager.getInstance().getDisplayScene();
        if(null == scene)
        {
            Toast.makeText(activity, R.string.app_not_finish_init, Toast.LENGTH_SHORT).show();
        }
        else
        {
            Intent intent = new Intent(activity, MachineTypeSelectActivity.class);
            intent.putExtra("intent_params_scene_id", scene.getId());
            intent.putExtra("WIFI_DEVICE", true);
            activity.startActivity(intent);
        }
    }
}
