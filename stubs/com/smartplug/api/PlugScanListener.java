/*
 * Stands in for the plug SDK's scan listener (com.smartplug.api, the project's own plug API; the SDK
 * was never published): the plugs found by com.ixtetro.messaging.PlugWifiConfigurator, code 0 when
 * any was found.
 */
package com.smartplug.api;

import com.ixtetro.device.model.DeviceIdentity;

import java.util.List;

public interface PlugScanListener {
    void onScanResult(int code, List<DeviceIdentity> plugs);
}
