/*
 * Turns one CoAP reply to a refresh request into an IrSignalCallback result. The reply is parsed
 * into RPC responses and only the first is read. When its error code is 0, its value is taken as a
 * JSON object whose "wave" field holds Base64 text, and the decoded bytes become IrData using the
 * owning communicator's context. A failed connection, an empty or unparsable reply, a nonzero code
 * or any exception while decoding all end in onIrSignal(null).
 */
package com.ixtetro.messaging;

import android.util.Base64;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.elnotra.dev.IrData;
import com.smartplug.api.IrSignalCallback;
import com.ixtetro.device.model.RpcResponse;

import java.util.List;

final class PlugCoapCallback implements org.ws4d.coap.interfaces.CoapClient {

    /**
     * Kept only to reach the communicator's Android context, which IrData.pi needs.
     */
    final PlugCoapCommunicator owner;
    private final IrSignalCallback callback;

    PlugCoapCallback(PlugCoapCommunicator plugCoapCommunicator, IrSignalCallback irSignalCallback)
    {
        owner = plugCoapCommunicator;
        callback = irSignalCallback;
    }

    @Override
    public final void onConnectionFailed(org.ws4d.coap.interfaces.CoapClientChannel channel, boolean notReachable, boolean resetByServer)
    {
        // No reply exists on this path, so the caller learns of the failure only through a null
        // signal.
        callback.onIrSignal(null);
    }

    @Override
    public final void onResponse(org.ws4d.coap.interfaces.CoapClientChannel channel, org.ws4d.coap.interfaces.CoapResponse coapResponse)
    {
        List<RpcResponse> rpcResponses;
        RpcResponse response;
        IrData irData;
        JSONObject object;
        byte[] wave;

        rpcResponses = CoapSender.parseResponse(coapResponse);
        if (rpcResponses != null && rpcResponses.size() != 0)
        {
            response = rpcResponses.get(0);
            try
            {
                Log.e("PlugConfig", "errcode:" + response.getErrorcode());
                // Error code 0 is the only case that yields a signal; any other code reports null
                // at once.
                if (response.getErrorcode() == 0)
                {
                    object = (JSONObject) response.getValue();
                    // NO_WRAP decodes the wave text as one unbroken Base64 string. A missing
                    // "wave" key, or a value that is not a JSONObject, throws here and is handled
                    // by the catch below.
                    wave = Base64.decode(object.getString("wave"), Base64.NO_WRAP);
                    irData = IrData.pi(owner.context, wave);
                    response.getErrorcode();
                    callback.onIrSignal(irData);
                    return;
                }
                else
                {
                    response.getErrorcode();
                    callback.onIrSignal(null);
                    return;
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
            if (response != null) {
                response.getErrorcode();
            }
            // Reached only after an exception in the try block, so the caller still gets a null
            // result.
            callback.onIrSignal(null);
        }
        else
        {
            callback.onIrSignal(null);
        }

    }

}
