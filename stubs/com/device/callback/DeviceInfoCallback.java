/*
 * Another name for the plug SDK's device-information callback (the project's own plug API, see
 * com.smartplug.api.DeviceInfoCallback).
 */
package com.device.callback;

public abstract class DeviceInfoCallback extends com.smartplug.api.DeviceInfoCallback {
}
