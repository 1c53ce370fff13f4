/*
 * Background task that asks PlugWifiConfigurator to join the plug to the given network. The plug
 * is identified by the MAC of the WifiPlug held in fragment.device.tag, so that tag must hold a
 * WifiPlug or the cast throws. PlugConfigResultCallback receives the result and reads ssid and
 * password back from this runnable.
 */
package com.elnotra.view.fragment;

import com.ixtetro.messaging.PlugWifiConfigurator;
import com.ixtetro.wifi.plug.WifiPlug;

final class PlugNetworkConfigRunnable
    implements Runnable
{
    final WifiPlugLoginFragment fragment;
    final String ssid;
    final String password;
    PlugNetworkConfigRunnable(WifiPlugLoginFragment fragment, String ssid, String password) {
        this.fragment = fragment;
        this.ssid = ssid;
        this.password = password;
    }

    @Override
    public final void run()
    {
        (new PlugWifiConfigurator(fragment.getActivity())).connectPlugToAp(((WifiPlug)fragment.device.tag).getMac(), ssid, password, new PlugConfigResultCallback(this));
    }
}
