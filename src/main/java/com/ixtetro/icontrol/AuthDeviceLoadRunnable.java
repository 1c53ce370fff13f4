/*
 * Runs on the background thread that LoginResultHandler starts after a successful login. It asks
 * the plug API for the devices authorised for the current user's token and hands the reply to
 * AuthDeviceLoadCallback.
 */
package com.ixtetro.icontrol;

import com.elnotra.util.VariableManager;
import com.ixtetro.net.plug.PlugApiClient;

/**
 * The runtime task for load auth devices.
 */
final class AuthDeviceLoadRunnable implements Runnable
{
    /**
     * Package-visible so the callback can reach the login activity through it.
     */
    final LoginResultHandler handler;

    AuthDeviceLoadRunnable(LoginResultHandler handler)
    {
        this.handler = handler;
    }

    public final void run()
    {
        PlugApiClient api = new PlugApiClient();
        api.loadAuthenedDevices(VariableManager.getInstance().getUserInfo().getToken(), new AuthDeviceLoadCallback(this));
    }
}
