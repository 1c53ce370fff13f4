/*
 * Receives the sensor-data reply requested by ChartLoadRunnable. Only when retCode is 10000 does
 * it post a ChartDataRunnable onto the fragment's handler, so the chart is redrawn on that
 * handler's thread; any other code leaves the chart as it is.
 */
package com.elnotra.view.fragment;

import com.ixtetro.net.plug.SensorDataCallback;
import com.ixtetro.device.model.DeviceTimerValue;

import java.util.List;

final class ChartDataCallback implements SensorDataCallback {
    final ChartLoadRunnable owner;

    ChartDataCallback(ChartLoadRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onSensorData(int retCode, List<DeviceTimerValue> datas) {
        if (retCode == 10000) {
            owner.owner.fragment.handler.post(new ChartDataRunnable(this, datas));
        }
    }
}
