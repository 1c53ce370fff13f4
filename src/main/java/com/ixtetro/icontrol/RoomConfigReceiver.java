/*
 * Reacts to two broadcasts for the room-config main screen. An edit request forwards its
 * room-config JSON to RoomConfigEditActivity_ with request code 2112. A deletion rebuilds the list
 * and makes its first entry the current config.
 */
package com.ixtetro.icontrol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elnotra.database.DatabaseManager;
import com.elnotra.view.RoomConfigListAdapter;
import com.ixtetro.icontrol.tv.entity.RoomConfig;
import com.ixtetro.icontrol.util.Logger;

final class RoomConfigReceiver extends BroadcastReceiver {
    final RoomConfigMainActivity activity;

    RoomConfigReceiver(RoomConfigMainActivity roomConfigMainActivity) {
        activity = roomConfigMainActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {

        if (intent.getAction().equals("intent_action_edit_roomconfg")) {
            Logger.debug("RoomConfigMainActivity", "mRoomConfigBroadcastReceiver............收到编辑配置广播..");
            Intent editIntent = new Intent(activity, RoomConfigEditActivity_.class);
            editIntent.putExtra("intent_params_roomconfg_json", intent.getStringExtra("intent_params_roomconfg_json"));
            activity.startActivityForResult(editIntent, 2112);
        }
        else if (intent.getAction().equals("intent_action_roomconfg_deleted")) {
            activity.initChannelList();
            // After the rebuild, the first config in the adapter becomes current and is enabled
            // and saved as enabled if needed; even a null result is still passed to setRoomConfig.
            RoomConfig cfg = ((RoomConfigListAdapter) activity.channelConfigList.getAdapter()).getConfigAt(0);
             if (cfg != null && !cfg.isEnable()) {
                 cfg.setEnable(true);
                 DatabaseManager.getInstance().enableRoomConfig(cfg);
             }
            activity.app.setRoomConfig(cfg);
        }
    }
}
