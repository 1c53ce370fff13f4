/*
 * Opens the camera selection screen for one remote key when a view is clicked. The key goes along
 * as a fastjson string, together with the displayed remote's style code and its name from
 * RemoteUtils, as intent extras. The activity is started from the layout's context.
 */
package com.elnotra.view.remotelayout;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.elnotra.database.DatabaseManager;
import com.elnotra.util.RemoteUtils;
import com.ixtetro.camera.CameraSelectActivity;
import com.ixtetro.icontrol.entity.remote.RemoteKey;

final class CameraSelectClickListener implements View.OnClickListener {
    final RemoteLayout layout;
    final RemoteKey key;

    CameraSelectClickListener(RemoteLayout layout, RemoteKey key) {
        this.layout = layout;
        this.key = key;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(this.layout.context, CameraSelectActivity.class);
        // The key is sent as JSON text rather than as an object, so the receiving screen gets a
        // string under this extra.
        intent.putExtra("intent_params_camera_key", JSON.toJSONString(this.key));
        intent.putExtra("com.elnotra.broadcast.displayed_remote_style", this.layout.remote.getStyle());
        DatabaseManager.getInstance();
        intent.putExtra("com.elnotra.broadcast.displayed_remote_name", RemoteUtils.getRemoteName(this.layout.remote));
        this.layout.context.startActivity(intent);
    }
}
