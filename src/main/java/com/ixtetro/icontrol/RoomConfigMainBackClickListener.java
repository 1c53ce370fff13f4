/*
 * Handles the back click on the room-config main screen by calling the activity's
 * setDefaultRoomCfg, with no other action.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class RoomConfigMainBackClickListener extends ExclusiveOnClickListener {
    final RoomConfigMainActivity activity;

    RoomConfigMainBackClickListener(RoomConfigMainActivity roomConfigMainActivity) {
        activity = roomConfigMainActivity;
    }

    @Override
    public final void onViewClick(View view) {
        activity.setDefaultRoomCfg();
    }
}
