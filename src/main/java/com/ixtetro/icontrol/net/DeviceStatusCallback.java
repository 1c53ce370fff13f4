/*
 * Callback that receives a single integer device status value.
 */
package com.ixtetro.icontrol.net;

public interface DeviceStatusCallback {
    void onDeviceStatus(int status);
}
