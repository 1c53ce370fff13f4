/*
 * Implements the plug control interface over CoAP for one plug reached at its IP address. Each
 * public operation asks the shared JsonRequestBuilder for the matching request and hands it, with
 * the caller's callback, to one CoapSender whose resource path is built from the plug's token.
 * Every operation is synchronized on the communicator, so building and queuing requests never
 * interleave between threads. Reading an IR signal works differently: it raises the message
 * timeout, sends directly, and wraps the callback in PlugCoapCallback to decode the reply.
 */
package com.ixtetro.messaging;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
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
import com.ixtetro.constants.OutletType;
import com.ixtetro.constants.SwitchState;
import com.ixtetro.device.model.DeviceIdentity;
import com.ixtetro.device.model.IrCode;
import com.ixtetro.device.model.IrWaveData;
import com.ixtetro.device.model.TimerTask2;

import java.util.List;

import org.ws4d.coap.messages.AbstractCoapMessage;

public final class PlugCoapCommunicator implements PlugController
{
    /**
     * Package-private so PlugCoapCallback can pass it to IrData when decoding a captured signal.
     */
    Context context;
    private DeviceIdentity plugInfo;
    private JsonRequestBuilder requestBuilder;
    private CoapSender coapChannel;
    /**
     * Always replaced by the constructor argument.
     */
    private String user = "demo";

    public PlugCoapCommunicator(String user, DeviceIdentity plugInfo, Context context)
    {
        this.user = user;
        this.plugInfo = plugInfo;
        this.context = context;
        Log.e("PlugCommunicateOnCoap", "PlugCommunicateOnCoap,user:" + user + ",plug:" + JSON.toJSONString(plugInfo));
        // The sender is fixed to this plug's token and IP for the communicator's lifetime, so a
        // plug at a new IP needs a new communicator.
        coapChannel = new CoapSender("/v1/feeds/" + plugInfo.getToken() + "/request", plugInfo.getIp());
        // Built once with the user name and reused by every operation below.
        requestBuilder = new JsonRequestBuilder(user);
    }

    @Override
    public final synchronized void remoteControl(int irType, byte[] irData, byte[] desc, PlugCallback callback)
    {
        // The raw signal is re-encoded with the context and type before sending; a null result
        // means the encoding failed.
        byte[] irDatas = IrData.encode(context, irType, irData);
        if (irDatas == null) {
            Log.e("PlugCommunicateOnCoap", "IrData transfer data format failed!");
            // Nothing is sent in this case; 100 is the value every listener failure path in this
            // package reports.
            callback.onResult(100);
            return;
        }
        coapChannel.enqueue(callback, requestBuilder.buildWaveRequest(irDatas, desc));
    }

    @Override
    public final synchronized void getConstTempTasks(ConstTempTasksCallback callback)
    {
        coapChannel.enqueue(callback, requestBuilder.buildCurveRequest(CurveType.CONST_TEMP));
    }

    @Override
    public final synchronized void getDeviceInfo(DeviceInfoCallback callback)
    {
        coapChannel.enqueue(callback, requestBuilder.buildStatusRequest());
    }

    @Override
    public final synchronized void readIrSignal(IrSignalCallback callback)
    {
        // Switches the message layer to its long timeout before the refresh request goes out; no
        // other operation here does this.
        AbstractCoapMessage.setLongTimeout();
        // Uses sendRequest rather than enqueue, because the reply must pass through
        // PlugCoapCallback, which turns it into IrData or null.
        coapChannel.sendRequest(new PlugCoapCallback(this, callback), requestBuilder.buildRefreshRequest());
    }

    @Override
    public final synchronized void getSleepCurveTasks(SleepCurveTasksCallback callback)
    {
        coapChannel.enqueue(callback, requestBuilder.buildCurveRequest(CurveType.SLEEP_CURVE));
    }

    @Override
    public final synchronized void getDefaultPorts(DefaultPortsCallback callback)
    {
        coapChannel.enqueue(callback, requestBuilder.buildDefaultPortsRequest());
    }

    @Override
    public final synchronized void getTimerTasks(TimerTasksCallback callback)
    {
        coapChannel.enqueue(callback, requestBuilder.buildCurveRequest(CurveType.TIMER_TASK));
    }

    @Override
    public final synchronized void setConstTemp(IrCode irCode, PlugCallback callback)
    {
        // The IR code is encrypted with the context before it is placed in the request.
        coapChannel.enqueue(callback, requestBuilder.buildIrCodeRequest(irCode.encrypted(context)));
    }

    @Override
    public final synchronized void setSwitch(OutletType outletType, SwitchState operation, PlugCallback callback)
    {
        coapChannel.enqueue(callback, requestBuilder.buildPortSwitchRequest(outletType, operation));
    }

    @Override
    public final synchronized void setDeviceName(String deviceName, final PlugCallback callback)
    {
        coapChannel.enqueue(callback, requestBuilder.buildTextRequest(deviceName));
    }

    /**
     * Not part of the controller interface. PlugWifiConfigurator calls it while the phone is on
     * the plug's own access point, to pass the target network's SSID and password.
     */
    public final synchronized void configureWifi(String ssid, String password, final PlugCallback callback)
    {
        coapChannel.enqueue(callback, requestBuilder.buildWifiConnectRequest(ssid, password));
    }

    @Override
    public final synchronized void setSleepState(List<IrWaveData> irData, int serial, PlugCallback callback)
    {
        coapChannel.enqueue(callback, requestBuilder.buildTimersRequest(irData, serial, context));
    }

    @Override
    public final synchronized void setTimerTasks(List<TimerTask2> timer, final PlugCallback callback)
    {
        coapChannel.enqueue(callback, requestBuilder.buildScheduleRequest(timer));
    }

    @Override
    public final synchronized void delMainAccount(String user, PlugCallback callback)
    {
        coapChannel.enqueue(callback, requestBuilder.buildNameRequest(user));
    }

    @Override
    public final synchronized void delAccount(String label, PlugCallback callback)
    {
        coapChannel.enqueue(callback, requestBuilder.buildLabelRequest(label));
    }

    public final synchronized void setPlugName(String plugName, final PlugCallback callback)
    {
        // Builds a generic request from a numeric command and the name, instead of using one of
        // the builder's named methods.
        coapChannel.enqueue(callback, requestBuilder.buildRequest(1100, plugName));
    }

}
