/*
 * Runnable that loads the stored Wi-Fi plugs and, when there is at least one, starts a local scan
 * whose result goes to a WifiPlugCallback holding this task and the list. A null or empty list
 * starts nothing.
 */
package com.elnotra.app;

import com.ixtetro.messaging.PlugWifiConfigurator;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

import java.util.List;

// Referenced classes of package com.elnotra.app:
//            IControlApplication

final class WifiPlugSyncTask
    implements Runnable
{

    final IControlApplication app;

    @Override
    public final void run()
    {
        List<WifiPlug> list = WifiPlugOperator.getInstance(app.getApplicationContext()).getPlugs();
        if(list != null && list.size() > 0)
            (new PlugWifiConfigurator(app.getApplicationContext())).scanPlugs(new WifiPlugCallback(this, list));
    }

    WifiPlugSyncTask(IControlApplication icontrolapplication)
    {
        super();
        app = icontrolapplication;
    }
}
