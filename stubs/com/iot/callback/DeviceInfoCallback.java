/*
 * Another name for the plug SDK's device-information callback (the project's own plug API, see
 * com.smartplug.api.DeviceInfoCallback), whose hook is named onDeviceInfo.
 */
package com.iot.callback;

import com.ixtetro.device.model.DeviceInfo;

public abstract class DeviceInfoCallback extends com.smartplug.api.DeviceInfoCallback {

    public abstract void onDeviceInfo(int code, DeviceInfo info);

    @Override
    public void onResult(int code, DeviceInfo info) {
        onDeviceInfo(code, info);
    }
}
