/*
 * Stands in for the plug SDK's device-information callback (com.smartplug.api, the project's own
 * plug API; the SDK was never published): reads the answer to the status request (stream 200,
 * value {mac, ip, name, sn, version}).
 */
package com.smartplug.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixtetro.device.model.DeviceInfo;
import com.ixtetro.device.model.RpcResponse;
import com.remote.callback.ResponseListener;

import java.util.List;

public abstract class DeviceInfoCallback implements ResponseListener {

    static final int STATUS = 200;

    public abstract void onResult(int code, DeviceInfo info);

    @Override
    public void onResult(List<RpcResponse> responses) {
        int code = RpcAnswer.errorCode(responses);
        if (code != 0) {
            onResult(code, null);
            return;
        }
        DeviceInfo info;
        try {
            info = JSON.toJavaObject((JSONObject) RpcAnswer.value(responses, STATUS), DeviceInfo.class);
        } catch (RuntimeException e) {
            info = null;
        }
        onResult(info == null ? RpcAnswer.NO_ANSWER : 0, info);
    }
}
