/*
 * Stands in for the plug SDK's answer listener (com.remote.callback, not published anywhere): this
 * is the project's own plug API (see com.smartplug.api). The project's CoAP and MQTT senders
 * (com.ixtetro.messaging) hand every answer of the plug, parsed into its RPC streams, to it; null
 * when no answer came.
 */
package com.remote.callback;

import com.ixtetro.device.model.RpcResponse;

import java.util.List;

public interface ResponseListener {
    void onResult(List<RpcResponse> responses);
}
