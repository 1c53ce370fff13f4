/*
 * Feeds Wi-Fi broadcasts back into PlugWifiConfigurator. When a scan was started through
 * startScan2, the scan results are turned into plug entries, one per access point with the plug
 * SSID, and reported once to the listener. Network state changes set or clear the configurator's
 * connection flags, which waitForNetwork polls during provisioning.
 */
package com.ixtetro.messaging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.ixtetro.device.model.DeviceIdentity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class WifiStateReceiver extends BroadcastReceiver
{

    final PlugWifiConfigurator owner;

    WifiStateReceiver(PlugWifiConfigurator plugWifiConfigurator)
    {
        super();
        owner = plugWifiConfigurator;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        List<ScanResult> scanResults;
        DeviceIdentity plug;
        final List<DeviceIdentity> plugs;
        WifiInfo wifi;
        NetworkInfo netInfo;
        WifiManager wifiManager = (WifiManager) owner.context.getSystemService(Context.WIFI_SERVICE);
        String wifiAction = intent.getAction();
        // This string is the value of WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.
        if (wifiAction.equals("android.net.wifi.SCAN_RESULTS"))
        {
            if ((owner.scanning) && (owner.scanListener != null))
            {
                scanResults = wifiManager.getScanResults();
                plugs = new ArrayList();
                if (scanResults != null)
                {
                      Iterator iterator = scanResults.iterator();

                    while (true)
                    {
                        if (!(iterator.hasNext()))
                        {
                            break;
                        }
                        ScanResult scanResult = (ScanResult) iterator.next();
                        if (scanResult.SSID.equals("Acme Wifi"))
                        {
                            if (owner.scanListener != null)
                            {
                                // A scan reveals only the BSSID, so each entry carries that as its
                                // MAC plus a fixed display name.
                                plug = new DeviceIdentity();
                                plug.setMac(scanResult.BSSID);
                                plug.setName("Acme智能遥控插座");
                                plugs.add(plug);
                            }
                        }
                    }
                    if (plugs.size() > 0) {
                        owner.scanListener.onScanResult(0, plugs);
                        // Clearing the listener and the flag means each startScan2 produces at
                        // most one callback.
                        owner.scanListener = null;
                        owner.scanning = false;
                        return;
                    }
                }

                // Reached when the scan list is null or contains no plug access point.
                owner.scanListener.onScanResult(100, null);
                owner.scanListener = null;
                owner.scanning = false;
            }
        }
        else if (wifiAction.equals("android.net.wifi.STATE_CHANGE"))
        {
            // "networkInfo" is the key of WifiManager.EXTRA_NETWORK_INFO.
            netInfo = (NetworkInfo) intent.getParcelableExtra("networkInfo");
            if (netInfo.getState() == NetworkInfo.State.CONNECTED)
            {
                wifi = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
                // The connected network is matched by ID against the two IDs saved by
                // connectPlugToAp; both stay null until it runs.
                if ((owner.originNetId != null) && (wifi.getNetworkId() == owner.originNetId.intValue()))
                {
                    Log.e("PlugConfig", "originNetId connected");
                    owner.originNetConnected = true;
                }
                else if ((owner.plugNetId != null) && (wifi.getNetworkId() == owner.plugNetId.intValue()))
                {
                    Log.e("PlugConfig", "plugNetId connected");
                    owner.plugNetConnected = true;
                }
            }
            else if (netInfo.getState() == NetworkInfo.State.DISCONNECTED)
            {
                // Any disconnect clears both flags. Other states, such as connecting, leave the
                // flags as they were.
                owner.originNetConnected = false;
                owner.plugNetConnected = false;
            }
        }
    }

}
