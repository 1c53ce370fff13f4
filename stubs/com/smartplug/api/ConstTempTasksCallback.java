/*
 * Stands in for the plug SDK's constant-temperature callback (com.smartplug.api, the project's own
 * plug API; the SDK was never published): reads the answer to the query of stream 1200, valued as
 * the set request {temperature, delta, interval, enable, infrareds: [{wave, description} x2]}.
 * The waves come as the plug keeps them (already encoded), so the IrCode is marked encrypted.
 */
package com.smartplug.api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixtetro.device.model.IrCode;
import com.ixtetro.device.model.RpcResponse;
import com.remote.callback.ResponseListener;

import java.util.List;

public abstract class ConstTempTasksCallback implements ResponseListener {

    static final int CONST_TEMP = 1200;

    public abstract void onResult(int code, IrCode irCode);

    @Override
    public void onResult(List<RpcResponse> responses) {
        int code = RpcAnswer.errorCode(responses);
        if (code != 0) {
            onResult(code, null);
            return;
        }
        IrCode irCode;
        try {
            irCode = parse((JSONObject) RpcAnswer.value(responses, CONST_TEMP));
        } catch (RuntimeException e) {
            irCode = null;
        }
        onResult(irCode == null ? RpcAnswer.NO_ANSWER : 0, irCode);
    }

    private static IrCode parse(JSONObject value) {
        if (value == null) {
            return null;
        }
        IrCode irCode = new IrCode();
        irCode.setTemperature(value.getIntValue("temperature"));
        irCode.setDelta(value.getIntValue("delta"));
        irCode.setInterval(value.getIntValue("interval"));
        irCode.setEnable(value.getIntValue("enable"));
        JSONArray infrareds = value.getJSONArray("infrareds");
        if (infrareds != null && infrareds.size() > 0) {
            irCode.setInfared0(RpcAnswer.base64(infrareds.getJSONObject(0).getString("wave")));
            irCode.setDesc0(RpcAnswer.base64(infrareds.getJSONObject(0).getString("description")));
        }
        if (infrareds != null && infrareds.size() > 1) {
            irCode.setInfared1(RpcAnswer.base64(infrareds.getJSONObject(1).getString("wave")));
            irCode.setDesc1(RpcAnswer.base64(infrareds.getJSONObject(1).getString("description")));
        }
        irCode.setFreq0(0);
        irCode.setFreq1(0);
        irCode.setEncrypted(true);
        return irCode;
    }
}
