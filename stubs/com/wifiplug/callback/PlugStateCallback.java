/*
 * Another name for the plug SDK's port-state callback (the project's own plug API, see
 * com.smartplug.api.DefaultPortsCallback), whose hook is named onPlugState.
 */
package com.wifiplug.callback;

import com.smartplug.api.DefaultPortsCallback;

public abstract class PlugStateCallback extends DefaultPortsCallback {

    public abstract void onPlugState(int code, boolean power, boolean usb);

    @Override
    public void onStatus(int code, boolean power, boolean usb) {
        onPlugState(code, power, usb);
    }
}
