/*
 * Handles the list of devices bound to the user, which PlugListLoader fetches after login. On code
 * 10000 with a non-null list it registers one WifiPlug per entry with WifiPlugOperator, copying
 * group, device token and remote id. It then passes the whole list to
 * TiQiaLoginActivity_.downloadRemotes starting at index 0. Any other code, or a null list, does
 * nothing.
 */
package com.elnotra.view.fragment;

import com.ixtetro.net.plug.AuthedDevicesCallback;
import com.ixtetro.icontrol.TiQiaLoginActivity_;
import com.ixtetro.device.model.RemoteBindInfo;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

import java.util.List;

final class PlugListCallback implements AuthedDevicesCallback {
    final PlugListLoader loader;
    PlugListCallback(PlugListLoader plugListLoader) {
        loader = plugListLoader;
    }
    @Override
    public void onAuthedDevices(int code, List<RemoteBindInfo> list) {
        if(code == 10000)
            if(list != null) {
                for(RemoteBindInfo remotebindinfo : list) {
                    WifiPlug wifiPlug = new WifiPlug();
                    wifiPlug.setGroup(Integer.valueOf(remotebindinfo.getGroup()));
                    wifiPlug.setToken(remotebindinfo.getDevice_token());
                    wifiPlug.setRemote_id(remotebindinfo.getRemote_id());
                    WifiPlugOperator.getInstance(loader.handler.fragment.getActivity()).addPlug(wifiPlug);
                }
                TiQiaLoginActivity_.downloadRemotes(list, 0, loader.handler.fragment.getActivity(), null);
            }
    }
}
