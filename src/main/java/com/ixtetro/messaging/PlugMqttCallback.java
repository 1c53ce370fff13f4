/*
 * Turns the RPC responses to an MQTT refresh request into an IrSignalCallback result, decoding
 * them the same way as the CoAP path. Only the first response is read. Error code 0 means its
 * value is a JSON object whose Base64 "wave" field is decoded and converted to IrData with the
 * owning communicator's context. Every other outcome, including an exception while decoding,
 * reports null.
 */
package com.ixtetro.messaging;

import android.util.Base64;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.elnotra.dev.IrData;
import com.smartplug.api.IrSignalCallback;
import com.smartplug.api.RpcResponseListener;
import com.ixtetro.device.model.RpcResponse;

import java.util.List;

final class PlugMqttCallback implements RpcResponseListener
{

    final PlugMqttCommunicator owner;
    private final IrSignalCallback result;

    PlugMqttCallback(PlugMqttCommunicator plugMqttCommunicator, IrSignalCallback irSignalCallback)
    {
        owner = plugMqttCommunicator;
        result = irSignalCallback;
    }

    @Override
    public final void onResponse(List<RpcResponse> rpcResponses)
    {
        IrData irData;
        // A null or empty list means no response arrived, so the caller gets null without further
        // work.
        if (rpcResponses == null || rpcResponses.size() == 0)
        {
            result.onIrSignal(null);
            return;
        }
        RpcResponse rpcResponse = rpcResponses.get(0);
        try
        {
            Log.e("PlugConfig", "errcode:" + rpcResponse.getErrorcode());
            if (rpcResponse.getErrorcode() == 0)
            {
                JSONObject jsonObject = (JSONObject) rpcResponse.getValue();
                // Throws if the value is not a JSONObject or the wave text is missing, which drops
                // through to the catch below.
                byte[] wave = Base64.decode(jsonObject.getString("wave"), Base64.NO_WRAP);
                irData = IrData.pi(owner.context, wave);
                rpcResponse.getErrorcode();
                result.onIrSignal(irData);
                return;
            }
            else
            {
                rpcResponse.getErrorcode();
                result.onIrSignal(null);
                return;
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        if (rpcResponse != null) {
            rpcResponse.getErrorcode();
        }
        // Reached only after an exception in the try block.
        result.onIrSignal(null);
    }

}
