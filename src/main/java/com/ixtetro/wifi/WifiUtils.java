/*
 * Reads Wi-Fi state through the system WifiManager. It reports whether the radio is enabled and
 * gives the SSID of the current connection, removing its quotes in one case. An empty string comes
 * back when the context, manager or connection info is missing.
 */
package com.ixtetro.wifi;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

public class WifiUtils {

    static final String TAG = WifiUtils.class.getName();

    public static boolean isWifiEnabled(Context mContext)
    {
        WifiManager mWifiManager = (WifiManager) mContext.getSystemService(mContext.WIFI_SERVICE);
        // Returns true when no WifiManager is available; only a manager reporting some state other
        // than WIFI_STATE_ENABLED, such as disabled or enabling, gives false.
        return (null==mWifiManager || mWifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED);
    }

    public static String getConnectedSsid(Context mContext)
    {
        String curSsidStr = "";
        if(null==mContext)
        {
            return curSsidStr;
        }

        WifiManager mWifiManager = (WifiManager) mContext.getSystemService(mContext.WIFI_SERVICE);

        if(null==mWifiManager)
        {
            return curSsidStr;
        }

        WifiInfo wifiInfo = mWifiManager.getConnectionInfo();

        if ((null!=wifiInfo) && (null!=wifiInfo.getSSID())) {
            Log.d(TAG, "getConnectedWifiSSID..#####....wifiInfo.ssid = " + wifiInfo.getSSID());
            Log.d(TAG, "getConnectedWifiSSID..#####....wifiInfo.IpAddress = " + wifiInfo.getIpAddress());
            Log.d(TAG, "getConnectedWifiSSID..#####....wifiInfo.MacAddress = " + wifiInfo.getMacAddress());
            String curInfoStr = "" + wifiInfo.toString();
            Log.w(TAG, "getConnectedWifiSSID..#####....curInfoStr = " + curInfoStr);

            curSsidStr = "" + wifiInfo.getSSID().toString();
            Log.w(TAG, "getConnectedWifiSSID..#####....curSsidStr = " + curSsidStr);
            // Quotes are stripped only when the SSID as returned is not found in the full WifiInfo
            // text. For example, if getSSID gives Home wrapped in quotes and toString shows it
            // without them, the result is Home; otherwise the quotes stay.
            if (!curInfoStr.contains(curSsidStr)) {
                curSsidStr = "" + curSsidStr.replaceAll("\"", "");
            }
        }

        return curSsidStr;
    }
}
