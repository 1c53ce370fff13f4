/*
 * Confirm handler for the air remote picker. When a row is chosen, it binds that remote to the
 * plug, shows the remote's name and saves a copy of the plug through WifiPlugOperator.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.RemoteUtils;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

final class SleepCurveRemoteSelectListener implements DialogInterface.OnClickListener {

    SleepCurveRemoteSelectListener(WifiPlugSleepCurveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // An index of -1 means no row was chosen, so the dialog simply closes and the plug is left
        // unchanged.
        if (activity.selectedIndex != -1) {
            Remote remote = activity.airRemotes.get(activity.selectedIndex);
            activity.plug.setRemote_id(remote.getId());
            // The name is looked up again by id across all scenes rather than read from the list
            // entry.
            String name = RemoteUtils.getRemoteName(RemoteStateManager.getInstance()
                    .findRemoteInScenes(activity.plug.getRemote_id()));
            activity.airRemoteName.setText(name);
            WifiPlug plug = WifiPlug.fromOtherWifiPlug(activity.plug);
            WifiPlugOperator.getInstance(activity).addPlug(plug);
        }
    }

    final WifiPlugSleepCurveActivity activity;
}
