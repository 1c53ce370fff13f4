/*
 * Builds a PlugWifiInfo record for a Wi-Fi plug and writes it to the log as JSON. The record
 * combines the plug's MAC, the SSID and password passed in, the BSSID of the access point the
 * device is connected to, and, when a location is known, the province and city. A null plug
 * produces no record and no log line.
 */
package com.elnotra.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.PropertyFilter;
import com.ixtetro.icontrol.location.LocationProvider;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.wifi.plug.PlugWifiInfo;
import com.ixtetro.wifi.plug.WifiPlug;

public final class PlugInfoUploader {

    private Context context;

    /**
     * Fails fast on a null context because convertToPlugWifiInfo needs it for the Wi-Fi service
     * and the location provider.
     */
    public PlugInfoUploader(final Context context) {
        if (context == null) {
            throw new NullPointerException("context is null!");
        }
        this.context = context;
    }

    public final void uploadPlugInfo(final WifiPlug wifiPlug, final String wifiName, final String wifiPwd) {

        PlugWifiInfo plugWifiInfo = convertToPlugWifiInfo(wifiPlug, wifiName, wifiPwd);
        if (plugWifiInfo != null) {
            // the Wi-Fi password stays out of the log
            Logger.warn("PlugInfoUploader", "上传插座信息：" + JSON.toJSONString(plugWifiInfo, new PropertyFilter() {
                @Override
                public boolean apply(Object object, String name, Object value) {
                    // fastjson leaves out any property for which apply returns false, so only the
                    // pass property is dropped from the JSON.
                    return !"pass".equals(name);
                }
            }));
        }

    }

    private PlugWifiInfo convertToPlugWifiInfo(final WifiPlug wifiPlug, final String wifiName, final String wifiPwd) {
        if (wifiPlug == null) {
            return null;
        }

        PlugWifiInfo plugWifiInfo  = new PlugWifiInfo();
        plugWifiInfo.setMac(wifiPlug.getMac());
        plugWifiInfo.setSsid(wifiName);
        plugWifiInfo.setPass(wifiPwd);

        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wm.getConnectionInfo();
        String routerMac = wifiInfo.getBSSID();
        plugWifiInfo.setBssid(routerMac);

        // Province and city stay unset when either the provider or its location is null.
        LocationProvider locationProvider = LocationProvider.getInstance(context);
        if (locationProvider != null && locationProvider.getLocation() != null) {
            plugWifiInfo.setProvince(locationProvider.getLocation().getProvince());
            plugWifiInfo.setCity(locationProvider.getLocation().getCity());
        }
        return plugWifiInfo;
    }


}
