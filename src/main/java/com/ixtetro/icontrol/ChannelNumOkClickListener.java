/*
 * Saves the room config edited on the channel-number screen when OK is clicked, then opens the
 * room-config main screen and uploads the config on a separate thread. The database writes and
 * scene registration run on the calling thread. The upload task reads the activity's roomConfig
 * and remote later, from its own thread.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.ExclusiveOnClickListener;
import com.elnotra.app.IControlApplication;
import com.elnotra.database.DatabaseManager;
import com.elnotra.util.RemoteStateManager;
import com.ixtetro.icontrol.util.Logger;

final class ChannelNumOkClickListener extends ExclusiveOnClickListener {
    final RoomlConfigChannelNumActivity activity;

    ChannelNumOkClickListener(RoomlConfigChannelNumActivity roomlConfigChannelNumActivity) {
        activity = roomlConfigChannelNumActivity;
    }

    @Override
    public final void onViewClick(View view) {
        // The button is disabled only while this synchronous part runs; it is enabled again right
        // after the upload thread starts, not when the upload ends.
        activity.okButton.setEnabled(false);
        // The number field still being typed in keeps its number only when it loses the focus.
        activity.holdFocusEdit.requestFocus();
        activity.roomConfig.setEnable(true);

        DatabaseManager.getInstance().saveRoomConfig(activity.roomConfig);
        DatabaseManager.getInstance().enableRoomConfig(activity.roomConfig);
        // The remote is stored only when the screen did not already have one (hasRemote false) and
        // a remote object exists.
        if (!activity.hasRemote && activity.remote != null) {
            DatabaseManager.getInstance().saveOrUpdateDownloadedRemote(activity.remote);
        }

        String sceneId = activity.getIntent().getStringExtra("intent_params_scene_id");
        Logger.error("RoomlConfigChannelNumActivity", "btn_channel_cfg_ok.........onClick...scene_id = " + sceneId);
        IControlApplication.getInstance();
        IControlApplication.saveDisplayedSceneId(sceneId);
        RemoteStateManager.getInstance().addRemoteToSceneById(activity.remote, sceneId);

        activity.startActivity(new Intent(activity, RoomConfigMainActivity.class));

        final ChannelNumUploadTask uploadTask = new ChannelNumUploadTask(ChannelNumOkClickListener.this);
        new Thread(uploadTask).start();

        activity.okButton.setEnabled(true);
    }
}
