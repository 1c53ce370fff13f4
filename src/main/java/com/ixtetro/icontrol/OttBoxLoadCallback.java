/*
 * Receives the OTT clients found by a device search, logs the list and passes it unchanged to the
 * edit activity's onOttBoxLoaded.
 */
package com.ixtetro.icontrol;

import com.elnotra.ott.DeviceListListener;
import com.elnotra.ott.OttClient;
import com.ixtetro.icontrol.util.Logger;

import java.util.List;

final class OttBoxLoadCallback implements DeviceListListener {
    final RoomConfigEditActivity activity;

    OttBoxLoadCallback(RoomConfigEditActivity roomConfigEditActivity) {
        activity = roomConfigEditActivity;
    }

    @Override
    public final void onDevicesFound(List<OttClient> list) {
        Logger.debug("RoomConfigEditActivity", "asynLoadOttBoxes..........执行回调  list = " + list);
        activity.onOttBoxLoaded(list);
    }
}
