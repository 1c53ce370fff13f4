package com.elnotra.view.fragment;

import com.ixtetro.messaging.PlugWifiConfigurator;
import com.ixtetro.wifi.plug.WifiPlug;

/**
 * Background task that sends the entered network credentials to the selected plug by its MAC.
 */
final class PlugNetworkConfigRunnable
    implements Runnable
{
    final WifiPlugLoginFragment fragment;
    final String ssid;
    final String password;
    PlugNetworkConfigRunnable(WifiPlugLoginFragment fragment, String s, String s1) {
        this.fragment = fragment;
        ssid = s;
        password = s1;
    }

    @Override
    public final void run()
    {
        (new PlugWifiConfigurator(fragment.getActivity())).connectPlugToAp(((WifiPlug)fragment.device.tag).getMac(), ssid, password, new PlugConfigResultCallback(this));
    }
}
