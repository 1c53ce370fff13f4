/*
 * Stands in for the plug SDK's result callback (com.smartplug.api, the project's own plug API; the
 * SDK was never published): the result code of a request that returns no data, 0 on success.
 */
package com.smartplug.api;

import com.ixtetro.device.model.RpcResponse;
import com.remote.callback.ResponseListener;

import java.util.List;

public abstract class PlugCallback implements ResponseListener {

    public abstract void onResult(int code);

    @Override
    public void onResult(List<RpcResponse> responses) {
        onResult(RpcAnswer.errorCode(responses));
    }
}
