/*
 * Another name for the plug SDK's constant-temperature callback (the project's own plug API, see
 * com.smartplug.api.ConstTempTasksCallback), whose hook is named onConstTemp.
 */
package com.wifiplug.sdk;

import com.ixtetro.device.model.IrCode;
import com.smartplug.api.ConstTempTasksCallback;

public abstract class ConstTempListener extends ConstTempTasksCallback {

    public abstract void onConstTemp(int code, IrCode irCode);

    @Override
    public void onResult(int code, IrCode irCode) {
        onConstTemp(code, irCode);
    }
}
