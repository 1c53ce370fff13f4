/*
 * Stands in for the plug SDK's configurator type (com.smartplug.api, the project's own plug API; the
 * SDK was never published), implemented by com.ixtetro.messaging.PlugWifiConfigurator.
 */
package com.smartplug.api;

public interface PlugConfigurator {
    void scanPlugs(PlugScanListener listener);

    void startScan2(PlugScanListener listener);

    void connectPlugToAp(String plugBssid, String ssid, String password, PlugConfigListener listener);
}
