/*
 * Another name for the plug SDK's configuration listener (the project's own plug API, see
 * com.smartplug.api.PlugConfigListener), whose hook is named onResult.
 */
package com.plug.callback;

import com.ixtetro.device.model.DeviceIdentity;
import com.smartplug.api.PlugConfigListener;

public interface DeviceIdentityCallback extends PlugConfigListener {
    void onResult(int code, DeviceIdentity plug);

    @Override
    default void onConfigResult(int code, DeviceIdentity plug) {
        onResult(code, plug);
    }
}
