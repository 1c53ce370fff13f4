/*
 * Stands in for the plug SDK's port-state callback (com.smartplug.api, the project's own plug API;
 * the SDK was never published): reads the answer to the query of the power outlet (stream 1302) and
 * the USB port (stream 1301), each valued 1 (on) or 0 (off).
 */
package com.smartplug.api;

import com.ixtetro.constants.OutletType;
import com.ixtetro.constants.SwitchState;
import com.ixtetro.device.model.RpcResponse;
import com.remote.callback.ResponseListener;

import java.util.List;

public abstract class DefaultPortsCallback implements ResponseListener {

    public abstract void onStatus(int code, boolean power, boolean usb);

    @Override
    public void onResult(List<RpcResponse> responses) {
        int code = RpcAnswer.errorCode(responses);
        if (code != 0) {
            onStatus(code, false, false);
            return;
        }
        Object power = RpcAnswer.value(responses, OutletType.STRONGCURRENT.getValue());
        Object usb = RpcAnswer.value(responses, OutletType.USB.getValue());
        if (!(power instanceof Number) || !(usb instanceof Number)) {
            onStatus(RpcAnswer.NO_ANSWER, false, false);
            return;
        }
        onStatus(0, ((Number) power).intValue() == SwitchState.ON.getValue(), ((Number) usb).intValue() == SwitchState.ON.getValue());
    }
}
