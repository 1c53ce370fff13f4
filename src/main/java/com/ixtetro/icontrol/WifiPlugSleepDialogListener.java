/*
 * Handles the remote picker dialog on the sleep screen. After dismissing it, a selection links the
 * chosen remote's id to the current plug and shows the remote's name. A copy of the plug is then
 * saved through WifiPlugOperator.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.RemoteUtils;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

final class WifiPlugSleepDialogListener implements DialogInterface.OnClickListener {
    final WifiPlugSleepActivity activity;

    WifiPlugSleepDialogListener(WifiPlugSleepActivity sleepActivity) {
        activity = sleepActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // selectedIndex -1 means nothing was picked, so only the dismissal happens.
        if (activity.selectedIndex != -1) {
            Remote remote = activity.remotes.get(activity.selectedIndex);
            activity.currentPlug.setRemote_id(remote.getId());
            // The displayed name comes from the remote found in scenes by that id, not from the
            // list entry itself.
            remote = RemoteStateManager.getInstance().findRemoteInScenes(activity.currentPlug.getRemote_id());

            String remote_name = RemoteUtils.getRemoteName(remote);

            activity.remoteNameView.setText(remote_name);

            WifiPlug wpi = WifiPlug.fromOtherWifiPlug(activity.currentPlug);
            WifiPlugOperator.getInstance(activity).addPlug(wpi);

        }
    }
}
