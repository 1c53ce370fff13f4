/*
 * Receives the result of the local plug scan started by WifiPlugSyncTask and picks the current
 * Wi-Fi plug. A stored plug found on the local network becomes WifiPlugOperator.currentPlug,
 * marked as not on the net with state 1. Otherwise each stored plug is queried remotely over MQTT,
 * and WifiPlugStateCallback sets the current plug from any plug that answers.
 */
package com.elnotra.app;

import com.elnotra.util.VariableManager;
import com.iot.callback.PlugScanListener;
import com.ixtetro.messaging.PlugMqttCommunicator;
import com.ixtetro.device.model.DeviceIdentity;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

import java.util.Iterator;
import java.util.List;

// Referenced classes of package com.elnotra.app:
//            WifiPlugSyncTask, WifiPlugStateCallback

final class WifiPlugCallback
    implements PlugScanListener
{

    final List plugs;
    final WifiPlugSyncTask task;

    @Override
    public final void onScanResult(int i, List<DeviceIdentity> list)
    {
        if(list != null)
        {
            // 局域网内找到的第一个插座设为当前插座
            for(Iterator iterator = plugs.iterator(); iterator.hasNext();)
            {
                DeviceIdentity deviceidentity = (DeviceIdentity)iterator.next();
                if(list.contains(deviceidentity))
                {
                    WifiPlugOperator.currentPlug = new WifiPlug(deviceidentity);
                    WifiPlugOperator.currentPlug.setNet(Boolean.valueOf(false));
                    WifiPlugOperator.currentPlug.setState(Integer.valueOf(1));
                    return;
                }
            }
        }
        // A null scan result, or one holding none of the stored plugs, falls back to querying
        // every stored plug remotely. This needs an auto-login user with a token.
        VariableManager.getInstance();
        if(VariableManager.isUserAutoLogin() && VariableManager.getInstance().getUserInfo() != null)
        {
            String s = VariableManager.getInstance().getUserInfo().getToken();
            if(s != null)
            {
                for(Iterator iterator = plugs.iterator(); iterator.hasNext();)
                {
                    WifiPlug wifiplug = (WifiPlug)iterator.next();
                    // One request goes out per stored plug. Each reply with info overwrites
                    // currentPlug, so when several plugs answer, the last reply wins.
                    PlugMqttCommunicator.getInstance(s, wifiplug, IControlApplication.getAppContext()).getDeviceInfo(new WifiPlugStateCallback(this, wifiplug));
                }

            }
        }
    }

    WifiPlugCallback(WifiPlugSyncTask wifiplugsynctask, List list)
    {
        super();
        task = wifiplugsynctask;
        plugs = list;
    }
}
