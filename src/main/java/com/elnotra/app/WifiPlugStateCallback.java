/*
 * Handles a remote device-info reply for one stored plug. A non-null reply makes a copy of that
 * plug WifiPlugOperator's current plug, marked as on the net with state 1; a null reply leaves the
 * current plug unchanged.
 */
package com.elnotra.app;

import com.iot.callback.DeviceInfoCallback;
import com.ixtetro.device.model.DeviceInfo;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

// Referenced classes of package com.elnotra.app:
//            WifiPlugCallback

final class WifiPlugStateCallback extends DeviceInfoCallback
{

    final WifiPlug plug;
    final WifiPlugCallback parent;

    @Override
    public final void onDeviceInfo(int i, DeviceInfo deviceinfo)
    {
        if(deviceinfo != null)
        {
            WifiPlugOperator.currentPlug = new WifiPlug(plug);
            WifiPlugOperator.currentPlug.setNet(Boolean.valueOf(true));
            WifiPlugOperator.currentPlug.setState(Integer.valueOf(1));
        }
    }

    WifiPlugStateCallback(WifiPlugCallback wifiplugcallback, WifiPlug wifiplug)
    {
        super();
        parent = wifiplugcallback;
        plug = wifiplug;
    }
}
