/*
 * When a temperature value is picked, resends the remote's current air state with power forced on
 * and the chosen temperature, keeping the stored mode and wind amount. Only if that send reports
 * success does it issue a local broadcast carrying the remote's id, so receivers registered for
 * the refresh action can redraw that remote's screen.
 */
package com.elnotra.view.remotelayout;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.SendHelper;
import com.ixtetro.icontrol.entity.remote.air.AirState;
import com.ixtetro.icontrol.entity.remote.air.PowerMode;
import com.ixtetro.icontrol.entity.remote.air.TemperatureMode;

final class AirStateListener implements AirValueCallback {
    final AirRemoteLayoutNew layout;

    AirStateListener(AirRemoteLayoutNew layout) {
        super();
        this.layout = layout;
    }

    @Override
    public final void onValueSelected(int key) {
        AirState air = RemoteStateManager.getInstance().getAirState(layout.remote2);
        if (SendHelper.getInstance().sendAirState(layout.remote2, PowerMode.POWER_ON, air.getMode(), air.getWind_amount(),
                TemperatureMode.fromValue(key))) {
            Intent intent = new Intent();
            intent.setAction("action_air_remote_state_refrash_screen");
            intent.putExtra("REMOTE_ID", layout.remote2.getId());
            LocalBroadcastManager.getInstance(layout.context2).sendBroadcast(intent);
        }
    }

}
