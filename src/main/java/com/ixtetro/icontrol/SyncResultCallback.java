/*
 * Receives the authorized-device result from PlugApiClient on behalf of SyncRunnable. On code
 * 10000, it registers each RemoteBindInfo as a WifiPlug, starts PlugSaveRunnable on a new thread
 * and prepares message 11112012 carrying the list. Any other code prepares 11112014. In both cases
 * the message goes to the activity's UI handler, which also dismisses the wait dialog.
 */
package com.ixtetro.icontrol;

import android.os.Message;

import com.ixtetro.net.plug.AuthedDevicesCallback;
import com.ixtetro.device.model.RemoteBindInfo;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

import java.util.List;

final class SyncResultCallback implements AuthedDevicesCallback {
    SyncResultCallback(SyncRunnable syncRunnable) {
        parent = syncRunnable;
    }

    @Override
    public final void onAuthedDevices(int error_code, List<RemoteBindInfo> infos) {
        Message msg = new Message();
        // Only 10000 counts as success; for example, an error_code of 0 or 10001 takes the failure
        // branch.
        if (error_code == 10000) {
            msg.what = 11112012;
            msg.obj = infos;
            // A null list with a success code still posts 11112012, but no plugs are added and no
            // download starts.
            if (infos != null) {
                for (RemoteBindInfo info : infos) {
                    WifiPlug plug = new WifiPlug();
                    plug.setGroup(Integer.valueOf(info.getGroup()));
                    plug.setToken(info.getDevice_token());
                    plug.setRemote_id(info.getRemote_id());
                    // Plugs are added one per info on the callback's thread, all before the
                    // download thread is started.
                    WifiPlugOperator.getInstance(parent.parent.activity.getApplicationContext()).addPlug(plug);
                }

                (new Thread(new PlugSaveRunnable(this, infos))).start();
            }
        } else {
            msg.what = 11112014;
        }
        parent.parent.activity.uiHandler.sendMessage(msg);
    }

    final SyncRunnable parent;
}
