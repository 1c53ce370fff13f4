/*
 * Handles the reply to the sensor-data request with one onSensorData call per outcome. With
 * errcode 10000, the data becomes List<DeviceTimerValue> through SensorDataTypeRef and is logged
 * as JSON text. Otherwise the callback gets null with the server's errcode, or with 10001 for a
 * transport failure or an unparseable body.
 */
package com.ixtetro.net.plug;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.device.model.DeviceTimerValue;

import java.util.List;

final class LoadSensorDataCallBack extends RequestCallBack<String>
{

    LoadSensorDataCallBack(PlugApiClient plugapiclient, SensorDataCallback sensordatacallback)
    {
        super();
        client = plugapiclient;
        callback = sensordatacallback;
    }

    @Override
    public final void onFailure(HttpException httpexception, String msg)
    {
        Log.e("IxtetroPlugClient", "loadSensorData failed!");
        callback.onSensorData(10001, null);
    }

    @Override
    public final void onSuccess(ResponseInfo<String> responseinfo)
    {
        ApiResponse apiresponse = PlugApiClient.parseObject(responseinfo.result, ApiResponse.class);
        if(apiresponse != null && apiresponse.getErrcode() == 10000)
        {
            // This is null when data is empty or fails to convert. The constant 10000 is still
            // reported with that null list.
            List<DeviceTimerValue> list = apiresponse.getData(new SensorDataTypeRef(this));
            if(list != null)
            {
                // Serializes the list back to JSON text with fastjson, only for the log.
                Log.e("IxtetroPlugClient", (new StringBuilder("loadSensorData success:")).append(JSON.toJSONString(list)).toString());
            }
            callback.onSensorData(10000, list);
            return;
        }
        StringBuilder stringbuilder = new StringBuilder("loadSensorData failed!errcode:");
        // Used only in the log: the text null when nothing parsed, otherwise the errcode.
        Object errcodeForLog;
        if(apiresponse == null)
        {
            errcodeForLog = "null";
        } else
        {
            errcodeForLog = Integer.valueOf(apiresponse.getErrcode());
        }
        Log.e("IxtetroPlugClient", stringbuilder.append(errcodeForLog).toString());
        int errcode;
        if(apiresponse == null)
        {
            errcode = 10001;
        } else
        {
            errcode = apiresponse.getErrcode();
        }
        callback.onSensorData(errcode, null);
    }

    final PlugApiClient client;
    private final SensorDataCallback callback;
}
