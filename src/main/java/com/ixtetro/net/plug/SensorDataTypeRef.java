/*
 * fastjson TypeReference for List<DeviceTimerValue> that ApiResponse.getData uses to build the
 * typed list; owner keeps the callback that created it.
 */
package com.ixtetro.net.plug;

import com.alibaba.fastjson.TypeReference;
import com.ixtetro.device.model.DeviceTimerValue;

import java.util.List;

final class SensorDataTypeRef extends TypeReference<List<DeviceTimerValue>>
{

    SensorDataTypeRef(LoadSensorDataCallBack loadsensordatacallback)
    {
        super();
        owner = loadsensordatacallback;
    }

    final LoadSensorDataCallBack owner;
}
