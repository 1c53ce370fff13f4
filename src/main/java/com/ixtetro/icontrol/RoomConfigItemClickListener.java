/*
 * Makes the clicked room config the current one. If it was disabled, it is enabled both in memory
 * and in the database. It is then set on the application, and a room_config_changed broadcast
 * tells listeners about the change.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elnotra.database.DatabaseManager;
import com.elnotra.view.RoomConfigListAdapter;
import com.ixtetro.icontrol.tv.entity.RoomConfig;
import com.ixtetro.icontrol.util.Logger;

final class RoomConfigItemClickListener implements AdapterView.OnItemClickListener {
    final RoomConfigMainActivity activity;
    final RoomConfigListAdapter roomConfigAdapter;

    RoomConfigItemClickListener(RoomConfigMainActivity roomConfigMainActivity, RoomConfigListAdapter roomConfigListAdapter) {
        activity = roomConfigMainActivity;
        roomConfigAdapter = roomConfigListAdapter;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long idx) {
        RoomConfig config = roomConfigAdapter.getConfigAt(position);
        // The database write happens only for a config that was disabled, so clicking an entry
        // that is already enabled only sets it again and broadcasts again.
        if (!config.isEnable()) {
            config.setEnable(true);
            DatabaseManager.getInstance().enableRoomConfig(config);
        }
        activity.app.setRoomConfig(config);
        Logger.debug("RoomConfigMainActivity", "选定配置....发出“房间配置改变”广播............");
        activity.sendBroadcast(new Intent("com.elnotra.broadcast.room_config_changed"));
    }
}
