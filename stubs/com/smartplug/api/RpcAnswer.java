/*
 * Part of the stand-in for the plug SDK (com.smartplug.api, the project's own plug API; the SDK was
 * never published): reads the plug's RPC answer. An answer is the list of streams
 * {id, method, errorcode, value} of the request (see com.ixtetro.messaging.JsonRequestBuilder);
 * values have the form of the matching set request.
 */
package com.smartplug.api;

import android.util.Base64;

import com.ixtetro.device.model.RpcResponse;

import java.util.List;

final class RpcAnswer {

    /** Result code when the plug did not answer or the answer could not be read. */
    static final int NO_ANSWER = 100;

    private RpcAnswer() {
    }

    /** 0 when every stream succeeded, else the first stream error. */
    static int errorCode(List<RpcResponse> responses) {
        if (responses == null || responses.isEmpty()) {
            return NO_ANSWER;
        }
        for (RpcResponse response : responses) {
            if (response.getErrorcode() != 0) {
                return response.getErrorcode();
            }
        }
        return 0;
    }

    /** The value of the stream with this id, or null. */
    static Object value(List<RpcResponse> responses, int id) {
        for (RpcResponse response : responses) {
            if (response.getId() == id) {
                return response.getValue();
            }
        }
        return null;
    }

    static byte[] base64(String text) {
        return text == null ? null : Base64.decode(text, Base64.NO_WRAP);
    }
}
