/*
 * Implements the plug control interface over MQTT, with one shared communicator per plug token.
 * getInstance is the only way to get one: on first use it creates and connects a communicator, and
 * on later calls it reconnects the channel if it has dropped. Each operation builds a request with
 * the JsonRequestBuilder and queues it, with the caller's callback, on the MqttManager. Reading an
 * IR signal instead uses the long-wait queue and a PlugMqttCallback adapter that decodes the
 * reply. Operations are synchronized on the instance and getInstance on the class, so the cache is
 * never updated concurrently.
 */
package com.ixtetro.messaging;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.elnotra.dev.IrData;
import com.smartplug.api.ConstTempTasksCallback;
import com.smartplug.api.DefaultPortsCallback;
import com.smartplug.api.DeviceInfoCallback;
import com.smartplug.api.IrSignalCallback;
import com.smartplug.api.PlugCallback;
import com.smartplug.api.PlugController;
import com.smartplug.api.SleepCurveTasksCallback;
import com.smartplug.api.TimerTasksCallback;
import com.ixtetro.constants.CurveType;
import com.ixtetro.constants.ModeType;
import com.ixtetro.constants.OutletType;
import com.ixtetro.constants.SwitchState;
import com.ixtetro.device.model.DeviceIdentity;
import com.ixtetro.device.model.IrCode;
import com.ixtetro.device.model.IrWaveData;
import com.ixtetro.device.model.TimerTask2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PlugMqttCommunicator implements PlugController {

    /**
     * Maps a plug token to its communicator. Entries are never removed here, so a communicator
     * lives as long as the class.
     */
    private static Map instances = new HashMap();
    private DeviceIdentity plugInfo;
    private JsonRequestBuilder requestBuilder;
    private MqttManager mqttChannel;
    /**
     * Package-private so PlugMqttCallback can decode captured signals with it.
     */
    Context context;

    /**
     * Private so that construction always goes through getInstance and its per-token cache.
     */
    private PlugMqttCommunicator(String account, DeviceIdentity plugInfo, Context context)
    {
        this.context = context;
        this.plugInfo = plugInfo;
        mqttChannel = new MqttManager(plugInfo, context);
        // Connects as soon as the communicator is created, before any request is queued.
        mqttChannel.connect();
        requestBuilder = new JsonRequestBuilder(account);
    }

    public static synchronized PlugMqttCommunicator getInstance(String account, DeviceIdentity plugInfo, Context context)
    {
        // Looks up by token only, so a cached instance keeps the account and context it was first
        // created with; the arguments of later calls are ignored.
        PlugMqttCommunicator plugMqttCommunicator = (PlugMqttCommunicator) instances.get(plugInfo.getToken());
        if (plugMqttCommunicator == null)
        {
            plugMqttCommunicator = new PlugMqttCommunicator(account, plugInfo, context);
            instances.put(plugInfo.getToken(), plugMqttCommunicator);
        }
        else
        {
            // Reconnects only when a channel exists and reports that it is not connected; a null
            // channel is left as it is.
            if (plugMqttCommunicator.mqttChannel != null ? !plugMqttCommunicator.mqttChannel.isConnected() : true)
            {
                if (plugMqttCommunicator.mqttChannel != null)
                {
                    plugMqttCommunicator.mqttChannel.connect();
                }
            }
        }
        return plugMqttCommunicator;

    }
    @Override
    public final synchronized void remoteControl(int irType, byte[] irData, byte[] desc, PlugCallback callback)
    {
        Log.e("PlugCommunicateOnMqtt", "mqtt remoteControl desc:" + desc);
        // Re-encodes the raw signal with the context; null means the format could not be
        // converted, and nothing is sent.
        byte irDatas[] = IrData.encode(context, irType, irData);
        if (irDatas == null) {
            Log.e("PlugCommunicateOnMqtt", "IrData transfer data format failed!");
            callback.onResult(100);
            return;
        }
        mqttChannel.enqueue(callback, requestBuilder.buildWaveRequest(irDatas, desc));
    }

    @Override
    public final synchronized void getConstTempTasks(ConstTempTasksCallback callback)
    {
        Log.e("PlugCommunicateOnMqtt", "mqtt getConstTempTasks");
        mqttChannel.enqueue(callback, requestBuilder.buildCurveRequest(CurveType.CONST_TEMP));
    }

    @Override
    public final synchronized void getDeviceInfo(DeviceInfoCallback callback)
    {
        Log.e("PlugCommunicateOnMqtt", "mqtt getDeviceInfo");
        mqttChannel.enqueue(callback, requestBuilder.buildStatusRequest());
    }

    @Override
    public final synchronized void readIrSignal(IrSignalCallback callback)
    {
        Log.e("PlugCommunicateOnMqtt", "mqtt readIrSignal");
        // Waits on the long-wait queue, and the adapter converts the first response into IrData or
        // null.
        mqttChannel.enqueueLongWait(new PlugMqttCallback(this, callback), requestBuilder.buildRefreshRequest());
    }

    @Override
    public final synchronized void getSleepCurveTasks(SleepCurveTasksCallback callback)
    {
        Log.e("PlugCommunicateOnMqtt", "mqtt getSleepCurveTasks");
        mqttChannel.enqueue(callback, requestBuilder.buildCurveRequest(CurveType.SLEEP_CURVE));
    }

    @Override
    public final synchronized void getDefaultPorts(DefaultPortsCallback callback)
    {
        Log.e("PlugCommunicateOnMqtt", "mqtt getSleepCurveTasks");
        mqttChannel.enqueue(callback, requestBuilder.buildDefaultPortsRequest());
    }

    @Override
    public final synchronized void getTimerTasks(TimerTasksCallback callback)
    {
        Log.e("PlugCommunicateOnMqtt", "mqtt getTimerTasks");
        mqttChannel.enqueue(callback, requestBuilder.buildCurveRequest(CurveType.TIMER_TASK));
    }

    @Override
    public final synchronized void setConstTemp(IrCode irCode, PlugCallback callback)
    {
        Log.e("PlugCommunicateOnMqtt", "mqtt setConstTemp:" + JSONObject.toJSONString(irCode));
        // The IR code is encrypted with the context before the request is built.
        mqttChannel.enqueue(callback, requestBuilder.buildIrCodeRequest(irCode.encrypted(context)));
    }

    @Override
    public final synchronized void setSwitch(OutletType type, SwitchState operation, PlugCallback callback)
    {
        Log.e("PlugCommunicateOnMqtt", "mqtt setSwitch type:" + type + ",operation:" + operation);
        mqttChannel.enqueue(callback, requestBuilder.buildPortSwitchRequest(type, operation));
    }

    @Override
    public final synchronized void setDeviceName(String deviceName, PlugCallback callback)
    {
        Log.e("PlugCommunicateOnMqtt", "mqtt setDeviceName:" + deviceName);
        mqttChannel.enqueue(callback, requestBuilder.buildTextRequest(deviceName));
    }


    /**
     * Not part of the controller interface. Adds an account by sending, under a numeric command, a
     * JSON object with the account token under "user_token" and the mode's value under "group".
     */
    public final synchronized void addAccount(String user, ModeType type, PlugCallback callback)
    {
        Log.e("PlugCommunicateOnMqtt", "mqtt addAccount,account:" + user + ",type:" + type);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_token", user);
        jsonObject.put("group", type.getValue());
        mqttChannel.enqueue(callback, requestBuilder.buildRequest(1102, jsonObject));
    }

    @Override
    public final synchronized void setSleepState(List<IrWaveData> irData, int serial, PlugCallback callback)
    {
        Log.e("PlugCommunicateOnMqtt", "mqtt setSleepState:" + JSONObject.toJSONString(irData) + ",enable:" + serial);
        // The wave list, serial and context all go to the builder, which needs the context just as
        // remoteControl and setConstTemp do for encoding.
        mqttChannel.enqueue(callback, requestBuilder.buildTimersRequest(irData, serial, context));
    }

    @Override
    public final synchronized void setTimerTasks(List<TimerTask2> timer, PlugCallback callback)
    {
        Log.e("PlugCommunicateOnMqtt", "mqtt timerTask" + JSONArray.toJSONString(timer));
        mqttChannel.enqueue(callback, requestBuilder.buildScheduleRequest(timer));
    }

    @Override
    public final synchronized void delMainAccount(String user, PlugCallback callback)
    {
        Log.e("PlugCommunicateOnMqtt", "mqtt delMainAccount:" + user);
        mqttChannel.enqueue(callback, requestBuilder.buildNameRequest(user));
    }

    @Override
    public final synchronized void delAccount(String user, PlugCallback callback)
    {
        Log.e("PlugCommunicateOnMqtt", "mqtt delAccount:" + user);
        mqttChannel.enqueue(callback, requestBuilder.buildLabelRequest(user));
    }
}
