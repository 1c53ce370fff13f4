/*
 * Opens RoomConfigEditActivity_ for a new room config on click, using request code 2112, which is
 * the same code RoomConfigReceiver uses when it opens that screen to edit a config.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class RoomConfigAddClickListener extends ExclusiveOnClickListener {
    final RoomConfigMainActivity activity;

    RoomConfigAddClickListener(RoomConfigMainActivity roomConfigMainActivity) {
        activity = roomConfigMainActivity;
    }

    @Override
    public final void onViewClick(View view) {
        activity.startActivityForResult(new Intent(activity, RoomConfigEditActivity_.class), 2112);
    }
}
