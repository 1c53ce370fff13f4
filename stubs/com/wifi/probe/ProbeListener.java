/*
 * Another name for the plug SDK's scan listener (the project's own plug API, see
 * com.smartplug.api.PlugScanListener), whose hook is named onProbeResult.
 */
package com.wifi.probe;

import com.ixtetro.device.model.DeviceIdentity;
import com.smartplug.api.PlugScanListener;

import java.util.List;

public interface ProbeListener extends PlugScanListener {
    void onProbeResult(int code, List<DeviceIdentity> plugs);

    @Override
    default void onScanResult(int code, List<DeviceIdentity> plugs) {
        onProbeResult(code, plugs);
    }
}
