/*
 * Stands in for the plug SDK's raw-answer listener (com.smartplug.api, the project's own plug API;
 * the SDK was never published): gets the plug's RPC streams as they are.
 */
package com.smartplug.api;

import com.ixtetro.device.model.RpcResponse;
import com.remote.callback.ResponseListener;

import java.util.List;

public interface RpcResponseListener extends ResponseListener {
    void onResponse(List<RpcResponse> responses);

    @Override
    default void onResult(List<RpcResponse> responses) {
        onResponse(responses);
    }
}
