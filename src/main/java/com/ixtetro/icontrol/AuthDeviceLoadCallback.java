/*
 * Receives the devices authorised for the logged-in account and registers each one as a WifiPlug
 * with the plug operator. It then starts downloading their remotes from index 0. The owner
 * runnable supplies the login handler, and that handler's activity supplies the application
 * context.
 */
package com.ixtetro.icontrol;

import android.util.Log;

import com.ixtetro.device.model.RemoteBindInfo;
import com.ixtetro.net.plug.AuthedDevicesCallback;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

import java.util.List;

/**
 * The callback for auth device load.
 */
final class AuthDeviceLoadCallback implements AuthedDevicesCallback
{
    private final AuthDeviceLoadRunnable owner;

    AuthDeviceLoadCallback(AuthDeviceLoadRunnable owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onAuthedDevices(int errcode, List<RemoteBindInfo> infos)
    {
        Log.e("wifiplug", "errcode" + errcode + "onAuthenedDeviceLoaded" + infos);
        // Only result code 10000 with a non-null list goes on; any other code or a null list
        // leaves the plugs and remotes unchanged.
        if (errcode != 10000 || infos == null)
        {
            return;
        }
        for (RemoteBindInfo info : infos)
        {
            WifiPlug plug = new WifiPlug();
            plug.setGroup(Integer.valueOf(info.getGroup()));
            plug.setToken(info.getDevice_token());
            plug.setRemote_id(info.getRemote_id());
            WifiPlugOperator.getInstance(owner.handler.activity.getApplicationContext()).addPlug(plug);
        }
        // Index 0 starts the download chain at the first entry of the same list, and no handler is
        // passed on.
        TiQiaLoginActivity.downloadRemotes(infos, 0, owner.handler.activity.getApplicationContext(), null);
    }
}
