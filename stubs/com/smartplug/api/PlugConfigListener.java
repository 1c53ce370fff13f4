/*
 * Stands in for the plug SDK's configuration listener (com.smartplug.api, the project's own plug
 * API; the SDK was never published): the plug found on the LAN after it joined the network it was
 * given by com.ixtetro.messaging.PlugWifiConfigurator, code 0 on success.
 */
package com.smartplug.api;

import com.ixtetro.device.model.DeviceIdentity;

public interface PlugConfigListener {
    void onConfigResult(int code, DeviceIdentity plug);
}
