/*
 * Receives the errcode and the DeviceTimerValue list, null on failure.
 */
package com.ixtetro.net.plug;

import com.ixtetro.device.model.DeviceTimerValue;

import java.util.List;

public interface SensorDataCallback
{

    public abstract void onSensorData(int errcode, List<DeviceTimerValue> list);
}
