/*
 * Another name for the plug SDK's scan listener (the project's own plug API, see
 * com.smartplug.api.PlugScanListener), whose hook is named onResult.
 */
package com.plugsdk.callback;

import com.ixtetro.device.model.DeviceIdentity;
import com.smartplug.api.PlugScanListener;

import java.util.List;

public interface DeviceListCallback extends PlugScanListener {
    void onResult(int code, List<DeviceIdentity> plugs);

    @Override
    default void onScanResult(int code, List<DeviceIdentity> plugs) {
        onResult(code, plugs);
    }
}
