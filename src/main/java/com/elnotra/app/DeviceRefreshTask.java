/*
 * Runnable that asks its OttClient to reconnect, on whichever thread executes it.
 */
package com.elnotra.app;

import com.elnotra.ott.OttClient;

final class DeviceRefreshTask
    implements Runnable
{

    final OttClient client;

    @Override
    public final void run()
    {
        client.reconnect();
    }

    DeviceRefreshTask(OttClient ottclient)
    {
        super();
        client = ottclient;
    }
}
